/*
 * Dispatches button commands to CinemaApplet8 handlers, so one listener serves all four buttons.
 */
package cinema8;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
CinemaApplet8 applet;


public Accion(CinemaApplet8 applet){
this.applet=applet;
}

  public void actionPerformed(ActionEvent e){
String titulo=e.getActionCommand();
if (titulo.equals("Empieza"))applet.btnEmpieza_actionPerformed(e);
else if (titulo.equals("Paso"))applet.btnPaso_actionPerformed(e);
else if (titulo.equals("Desprende"))applet.btnDesprende_actionPerformed(e);
else applet.btnPausa_actionPerformed(e);
  }
}
