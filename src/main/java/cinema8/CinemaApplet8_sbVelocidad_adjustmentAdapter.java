/*
 * Forwards each slider adjustment event to CinemaApplet8.sbVelocidad_adjustmentValueChanged, which
 * rewrites the speed field.
 */
package cinema8;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class CinemaApplet8_sbVelocidad_adjustmentAdapter implements AdjustmentListener {
  CinemaApplet8 adaptee;

  CinemaApplet8_sbVelocidad_adjustmentAdapter(CinemaApplet8 adaptee) {
    this.adaptee = adaptee;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    adaptee.sbVelocidad_adjustmentValueChanged(e);
  }
}
