/*
 * Builds the simulation applet: a MiCanvas drawing area sized from the page's WIDTH and HEIGHT
 * parameters, and a control strip with a speed field, a speed slider and Empieza, Pausa, Paso and
 * Desprende buttons. A shared Accion listener routes clicks to the handlers below, which reset or
 * detach the canvas simulation and send numeric codes to the Hilo thread started at the end of
 * setup. The bPausa flag and the pause button's label together track whether that button sends 0
 * or 2 next. Slider moves rewrite the speed field, which is read only when Empieza is pressed.
 */
package cinema8;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

public class CinemaApplet8 extends Applet {
  MiCanvas canvas;
  Hilo hilo;
  boolean bPausa=true;

  Panel Panel1 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Label label9 = new Label();
  TextField textVelocidad = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel1 = new Panel();
  Scrollbar sbVelocidad = new Scrollbar();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  Panel bevelPanel2 = new Panel();
  Button btnDesprende = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  Panel bevelPanel3 = new Panel();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();

  public void init() {
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {

  // Missing or non-numeric parameters make parseInt throw, and init catches that and prints the
  // trace, so no controls get built.
  int ancho=Integer.parseInt(getParameter("WIDTH"));
  int alto=Integer.parseInt(getParameter("HEIGHT"));

    setSize(new Dimension(ancho, alto));
    canvas= new MiCanvas(this);
    hilo=new Hilo(this);
    Panel1.setBackground(new Color(192, 192, 192));
    Panel3.setBackground(Color.gray);
    Panel1.setLayout(borderLayout3);
    Panel3.setLayout(borderLayout2);
    flowLayout4.setVgap(1);
    Panel7.setLayout(flowLayout4);
    Panel6.setLayout(borderLayout5);
    setLayout(borderLayout4);
    label9.setText("Velocidad (m/s)");
    ValidaDouble valDouble=new ValidaDouble();
    textVelocidad.addFocusListener(valDouble);
    textVelocidad.setColumns(4);
    bevelPanel1.setLayout(borderLayout1);
// A value of 36 maps to 2.0 m/s through the slider conversion below, matching the field's initial
// text.
sbVelocidad.setValue(36);
sbVelocidad.addAdjustmentListener(new CinemaApplet8_sbVelocidad_adjustmentAdapter(this));
// Pausa, Paso and Desprende stay disabled until Empieza starts a run.
btnPausa.setEnabled(false);
btnPaso.setEnabled(false);
bevelPanel2.setBackground(Color.gray);
bevelPanel2.setLayout(flowLayout1);
btnDesprende.setLabel("Desprende");
btnDesprende.setEnabled(false);
flowLayout1.setVgap(1);
flowLayout2.setVgap(1);
bevelPanel3.setLayout(flowLayout2);
sbVelocidad.setOrientation(Scrollbar.HORIZONTAL);
textVelocidad.setText("2.0");
    textVelocidad.addFocusListener(valDouble);
Accion accion= new Accion(this);
btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
btnPausa.addActionListener(accion);
btnDesprende.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPaso.setLabel("Paso");
    btnPausa.setLabel("  Pausa  ");
    add(Panel1, BorderLayout.SOUTH);
    Panel1.add(Panel3,  BorderLayout.EAST);
    Panel3.add(bevelPanel2,  BorderLayout.CENTER);
    bevelPanel2.add(btnEmpieza, null);
    bevelPanel2.add(btnPausa, null);
    bevelPanel2.add(btnPaso, null);
    Panel3.add(bevelPanel3,  BorderLayout.SOUTH);
    bevelPanel3.add(btnDesprende, null);
    Panel1.add(Panel6, BorderLayout.CENTER);
    add(canvas,  BorderLayout.CENTER);
    Panel6.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(Panel7,  BorderLayout.CENTER);
    Panel7.add(label9, null);
    Panel7.add(textVelocidad, null);
    bevelPanel1.add(sbVelocidad, BorderLayout.SOUTH);
 // The thread is started after the canvas and controls exist.
 hilo.start();
  }


 //Boton de inicio
 void btnEmpieza_actionPerformed(ActionEvent e) {
btnPausa.setEnabled(true);
btnDesprende.setEnabled(true);
btnPaso.setEnabled(true);
btnPausa.setLabel("  Pausa  ");
bPausa=true;
// Non-numeric text throws NumberFormatException here, after the buttons are already enabled and
// before the canvas is reset.
double velocidad= Double.valueOf(textVelocidad.getText()).doubleValue();
// setNuevo restarts time and position at zero, returns the canvas to rolling mode and empties the
// detached point's trace.
canvas.setNuevo(velocidad);
hilo.putMsg(2);
  }


void btnDesprende_actionPerformed(ActionEvent e){
canvas.setDesprende();
// Detachment happens at most once per run, because Empieza is the only place that re-enables this
// button.
btnDesprende.setEnabled(false);
}

void btnPausa_actionPerformed(ActionEvent e){
if (bPausa){
hilo.putMsg(0);
btnPausa.setLabel("Continua");
bPausa=false;
}
else{
btnPausa.setLabel("  Pausa  ");
hilo.putMsg(2);
bPausa=true;
}
}

void btnPaso_actionPerformed(ActionEvent e){
// Sends 1 and relabels the button as Continua, so the next press of that button takes the resume
// branch and sends 2.
hilo.putMsg(1);
btnPausa.setLabel("Continua");
bPausa=false;
}
//Acerca de applet
  public String getAppletInfo(){
    return "(C) Autor de Ejemplo. Centro de Ejemplo";
  }


void sbVelocidad_adjustmentValueChanged(AdjustmentEvent e) {
//redondeo a un decimal
double valor=(double) (5*sbVelocidad.getValue())/90;
    // The slider value is scaled by 5/90 and rounded to one decimal, so 45 gives 2.5 m/s; with
    // AWT's default range the value tops out at 90, giving 5.0.
    textVelocidad.setText(String.valueOf((double) Math.round(valor*10)/10));
  }
}
