/*
 * Drives a CinemaApplet8 inside a real Frame and checks its buttons, speed controls and simulated
 * motion. Each test builds the applet with a stub giving a 600 by 400 size and interrupts the
 * stepping thread afterwards. Helpers fire listener events directly and poll, with a five-second
 * limit, because the simulation advances on another thread.
 */
package cinema8;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CinemaApplet8Test {
  CinemaApplet8 applet;
  MiCanvas canvas;
  Frame frame;

  @Before
  public void arranca() {
    applet=new CinemaApplet8();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) {
        return nombre.equals("WIDTH") ? "600" : nombre.equals("HEIGHT") ? "400" : null;
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) {}
    });
    applet.init();
    canvas=applet.canvas;
    frame=new Frame();
    frame.add(applet);
    frame.setSize(600, 450);
    frame.setVisible(true);
    espera(() -> canvas.escala>0);
  }

  @After
  public void cierra() {
    // Interrupting ends the thread's run loop, so no stepping thread outlives the test.
    applet.hilo.interrupt();
    frame.dispose();
  }

  void pulsa(Button boton) {
    // The first listener runs on the test thread before pulsa returns.
    boton.getActionListeners()[0].actionPerformed(
        new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
  }

  void espera(BooleanSupplier condicion) {
    long fin=System.currentTimeMillis()+5000;
    while (!condicion.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis()<fin);
      try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
  }

  void esperaParado() {
    // The stepping thread is WAITING only inside wait() in its loop, so this detects a stopped
    // simulation; a running thread that is sleeping is TIMED_WAITING instead.
    espera(() -> applet.hilo.getState()==Thread.State.WAITING);
  }

  void empiezaYPara(String velocidad) {
    applet.textVelocidad.setText(velocidad);
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.t>0.05);
    pulsa(applet.btnPausa);
    esperaParado();
  }

  @Test
  public void startsIdleWithStepButtonsDisabled() {
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertFalse(applet.btnDesprende.isEnabled());
    assertTrue(applet.hilo.isAlive());
    esperaParado();
    assertEquals(0.0, canvas.t, 0.0);
  }

  @Test
  public void empiezaRollsAtTypedSpeed() {
    empiezaYPara("3.0");
    assertTrue(canvas.x>0);
    // Position must grow linearly with the typed speed: after t = 0.1, x should be 0.3.
    assertEquals(3.0*canvas.t, canvas.x, 1e-9);
  }

  @Test
  public void pausaStopsAndContinuaResumes() {
    empiezaYPara("2.0");
    assertEquals("Continua", applet.btnPausa.getLabel());
    double t=canvas.t;
    pulsa(applet.btnPausa);
    espera(() -> canvas.t>t);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
  }

  @Test
  public void pasoAdvancesOneStep() throws Exception {
    empiezaYPara("2.0");
    double t=canvas.t;
    pulsa(applet.btnPaso);
    espera(() -> canvas.t>t);
    esperaParado();
    // The pause lets any extra step show up before the check that exactly one dt was added.
    Thread.sleep(50);
    assertEquals(t+canvas.dt, canvas.t, 1e-12);
  }

  @Test
  public void runStopsWhenWheelLeavesWindow() throws Exception {
    applet.textVelocidad.setText("50");
    pulsa(applet.btnEmpieza);
    // Speed 50 moves the wheel fast; it leaves when its pixel x, orgX + escala*x, passes the
    // canvas width.
    espera(() -> canvas.x>(canvas.wAncho-canvas.orgX)/canvas.escala);
    esperaParado();
    double t=canvas.t;
    Thread.sleep(50);
    assertEquals(t, canvas.t, 0.0);
  }

  @Test
  public void scrollbarSetsRoundedSpeed() {
    applet.sbVelocidad.setValue(37);
    // The listener is invoked directly with value 37, which the applet shows as 2.1.
    applet.sbVelocidad.getAdjustmentListeners()[0].adjustmentValueChanged(new AdjustmentEvent(
        applet.sbVelocidad, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 37));
    assertEquals("2.1", applet.textVelocidad.getText());
  }

  void editaVelocidad(String texto) {
    // Replays a user edit: focus gain records the old text, and focus loss validates the new one.
    FocusListener[] oyentes=applet.textVelocidad.getFocusListeners();
    for (FocusListener l : oyentes)
      l.focusGained(new FocusEvent(applet.textVelocidad, FocusEvent.FOCUS_GAINED));
    applet.textVelocidad.setText(texto);
    for (FocusListener l : oyentes)
      l.focusLost(new FocusEvent(applet.textVelocidad, FocusEvent.FOCUS_LOST));
  }

  @Test
  public void speedFieldRestoresTextThatIsNotANumber() {
    editaVelocidad("abc");
    // The field starts at 2.0, so the bad text reverts to it; a valid number is kept.
    assertEquals("2.0", applet.textVelocidad.getText());
    editaVelocidad("3.5");
    assertEquals("3.5", applet.textVelocidad.getText());
  }

  @Test
  public void desprendeTrajectoryStartsOnTheRim() {
    empiezaYPara("2.0");
    pulsa(applet.btnDesprende);
    Image imagen=canvas.createImage(canvas.getWidth(), canvas.getHeight());
    canvas.paint(imagen.getGraphics());
    int xRueda=canvas.orgX+(int) (canvas.escala*canvas.x);
    assertTrue(canvas.pol.npoints>0);
    // The first polygon point is the rim point at angle -angRot around the wheel centre, in
    // pixels, with y flipped because screen y grows downward.
    assertEquals(xRueda+(int) (canvas.escala*Math.cos(-canvas.angRot)), canvas.pol.xpoints[0]);
    assertEquals(canvas.orgY-(int) (canvas.escala*Math.sin(-canvas.angRot)), canvas.pol.ypoints[0]);
    // In flight the wheel keeps a dot at its centre.
    canvas.mover();
    BufferedImage vuelo=new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
    canvas.paint(vuelo.getGraphics());
    xRueda=canvas.orgX+(int) (canvas.escala*canvas.x);
    assertEquals(Color.red.getRGB(), vuelo.getRGB(xRueda, canvas.orgY));
  }

  @Test
  public void pointLeavingTheTopLandsAtItsRange() {
    empiezaYPara("2.0");
    double v=canvas.velocidad;
    canvas.setNuevo(v);
    while (canvas.t+canvas.dt<Math.PI*canvas.radio/v) canvas.mover();
    pulsa(applet.btnDesprende);
    // Steps the flight until tipo becomes 2, capped at 1000 steps so a missed landing fails
    // instead of looping.
    for (int i=0; i<1000 && canvas.tipo!=2; i++) canvas.mover();
    assertEquals(2, canvas.tipo);
    assertEquals(-1.0, canvas.yPos, 0.0);
    double alcance=canvas.xPos-v*canvas.t0-canvas.radio*Math.cos(canvas.angulo);
    // Falling 2 units takes sqrt(2*2/9.8), about 0.639 s; at speed 2v with v = 2 the range is
    // about 2.56.
    assertEquals(2*v*Math.sqrt(2*2/9.8), alcance, 0.02);
  }
}
