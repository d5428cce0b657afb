package cinema8;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Rolling wheel with a marked rim point. tipo goes from -1 to 0 on setDesprende, to 1 on the next
 * mover, and to 2 when the point reaches the ground.
 */
public class MiCanvas extends Canvas{
CinemaApplet8 parent;
int wAncho;//Ancho del canvas
int wAlto;//Alto del canvas
int cAlto;//alto de los caracteres
int cAncho;//ancho de los caracteres
int orgX;//Origen de coordenadas en ventana
int orgY;
double escala;
final double radio=1.0;//m
double velocidad;
double x;//posicion en que se projecta la rueda en el suelo
double angRot=Math.PI/2;//la imagenes empiezan en el semieje positivo
//de las +Y
double t;
double t0;
final double dt=.005;//paso de tiempo de la simulacion
double xPos;
double yPos;
double Vy;
double angulo;
//tipo
//-1: movimiento de la rueda
//0: desprendimiento
//1: trayectoria parabólica
//2: Reposo
int tipo=-1;
Polygon pol=new Polygon();
Image imag;
Graphics gBuffer;
   Dimension dim;

public MiCanvas(CinemaApplet8 padre){
parent=padre;
setBackground(Color.white);
}

void origenEscalas(Graphics g){
wAncho=this.getSize().width;
wAlto=this.getSize().height;
cAlto=g.getFontMetrics().getHeight();
cAncho=g.getFontMetrics().stringWidth("0");
// Pixels per metre, so that 2 m fill half the height minus two text lines. With wAlto 400 and
// cAlto 15 this gives (200-30)/2 = 85.
escala=(wAlto/2-2*cAlto)/2.0;//2m en (wAlto/2-2*cAlto) pixeles
// The origin is the wheel centre, so the wheel clears the left edge and the ground ruler.
orgX=cAncho+(int)(radio*escala);//Que quepa el radio
orgY=wAlto-2*cAlto-(int)(radio*escala);//Que quepa el radio
}

void setNuevo(double nuevaVel){
velocidad=nuevaVel;
t=0.0;
x=0.0;
angRot=Math.PI/2;
angulo=0.0;
t0=0.0;
tipo=-1;
// Empties the trajectory so a restart does not join the previous path.
pol.npoints=0;
}

void setDesprende(){
tipo=0;
}

void sistema(Graphics g){
int xPunto;
int yPunto=0;
int yMarca;
String texto;

  //Rectangulo amarillo fondo
 g.setColor(Color.yellow);
g.fillRect(0,wAlto-2*cAlto,wAncho,2*cAlto);
g.setColor(Color.black);
g.drawRect(0,wAlto-2*cAlto,wAncho,2*cAlto);

// Sistemas de coordenadas
g.drawString("m",wAncho-3*cAncho,wAlto-1);
int i=0;
// The do-while draws at least one tick and stops once a tick passes the right edge.
do{
xPunto=orgX+(int) (i*escala*1.0);//1m cada subdivisión en x
g.drawLine(xPunto,wAlto-2*cAlto,xPunto,wAlto-2*cAlto+cAncho);
texto=String.valueOf(i);
g.drawString(texto,
             xPunto-g.getFontMetrics().stringWidth(texto)/2,
             wAlto-cAlto+cAlto/4);
//subdivisiones
for (int j=1;j<5;j++){
xPunto=orgX+(int) ((i+j/5.0)*escala*1.0);
 g.drawLine(xPunto,wAlto-2*cAlto,xPunto,wAlto-2*cAlto+cAncho/2);
}
i++;
}while(xPunto<wAncho);

g.drawLine(3*cAncho,wAlto-2*cAlto,3*cAncho,0);
i=0;
do{
yMarca=wAlto-2*cAlto-(int)(i*escala);
 g.drawLine(2*cAncho,yMarca,3*cAncho,yMarca);
 g.drawString(String.valueOf(i),cAncho,yMarca+cAlto/2);
 //subdivisiones
for (int j=1;j<10;j++){
yMarca=wAlto-2*cAlto-(int)((i+j/10.0)*escala);
 g.drawLine(5*cAncho/2,yMarca,3*cAncho,yMarca);
 //Cinco decimetros un poco mas larg
if (j==5)g.drawLine(9*cAncho/4,yMarca,3*cAncho,yMarca);
}
i++;
}while(yMarca>2*cAlto);

//Dibuja rueda
//Rueda
int radioRueda=(int) (radio*escala);
    int xRueda=orgX+(int) (escala*x);
g.setColor(Color.lightGray);
g.fillOval(xRueda-radioRueda,orgY-radioRueda,2*radioRueda,2*radioRueda);
g.setColor(Color.black);
g.drawOval(xRueda-radioRueda,orgY-radioRueda,2*radioRueda,2*radioRueda);
//Rayos
for (i=0;i<8;i++){
// Negating angRot makes the rim turn clockwise as it grows, which is the rolling direction for
// motion towards +x.
xPunto=xRueda+(int)(radio*escala*Math.cos(-angRot+i*(Math.PI/4)));
yPunto=orgY-(int)(radio*escala*Math.sin(-angRot+i*(Math.PI/4)));
g.drawLine(xRueda,orgY,xPunto,yPunto);
}
//Marca
 g.setColor(Color.red);
switch(tipo){
case -1:
xPunto=xRueda+(int)(radio*escala*Math.cos(-angRot));
yPunto=orgY-(int)(radio*escala*Math.sin(-angRot));
break;
case 0:
xPunto=xRueda+(int)(radio*escala*Math.cos(-angRot));
yPunto=orgY-(int)(radio*escala*Math.sin(-angRot));
pol.addPoint(xPunto,yPunto);
break;
case 1:
xPunto=orgX+(int) (xPos*escala);
yPunto=orgY-(int) (yPos*escala);
pol.addPoint(xPunto,yPunto);
g.drawPolyline(pol.xpoints,pol.ypoints,pol.npoints);
 g.fillOval(xRueda-2,orgY-2,4,4);//Marca rueda
 //Linea discontinua horizontal desde xPunto hacia el eje vertical
xRueda=xPunto;
do{
 g.drawLine(xRueda,yPunto,xRueda-cAncho/2,yPunto);
 xRueda-=cAncho;
}while(xRueda>3*cAncho);
 muestraValores(g);
break;
case 2:
xPunto=orgX+(int) (xPos*escala);
yPunto=orgY-(int) (yPos*escala);
g.drawPolyline(pol.xpoints,pol.ypoints,pol.npoints);
 muestraValores(g);
break;
}

g.fillOval(xPunto-2,yPunto-2,4,4);//Marca rueda o paquete

//Tiempo
g.setColor(Color.black);
Font oldFont=g.getFont();
Font fuente= new Font("Times", Font.BOLD, 14);
g.setFont(fuente);
// Time is rounded to hundredths: 1.234 shows as 1.23.
texto=String.valueOf((double)Math.round(t*100)/100);
int alto=g.getFontMetrics().getHeight();
g.drawString("t(s): "+texto,
             orgX+6*cAncho,alto);
g.setFont(oldFont);
}

//La interrupción del hilo llama a esta función a través del canvas
//hemos utilizado las variables miembro de la clase para hacer esto
//Lo correcto habría sido proporcionarle la información (trozo de
//tiempo que ha transcurrido de la simulación) por
//el interfaz.
void mover(){
// t advances first, so the positions computed below belong to the time shown.
t=t+dt;
// Rolling without slipping: the angle is v·t/r and the centre moves v·t.
angRot=velocidad*t/radio+Math.PI/2.0;
x=velocidad*t;
switch(tipo){
case 0:
tipo=1;
angulo=angRot;
t0=t;
// Positions are relative to the centre at t=0, so the ground is at yPos = -radio.
xPos=velocidad*t0+radio*Math.cos(angulo);
yPos=-radio*Math.sin(angulo);
break;
case 1:
// The rim point leaves with the translation plus the rotation: vx = v(1-sin a), vy = -v·cos a,
// then falls under g = 9.8.
xPos=velocidad*t0+radio*Math.cos(angulo)+velocidad*(1-Math.sin(angulo))*(t-t0);
yPos=-radio*Math.sin(angulo)-velocidad*Math.cos(angulo)*(t-t0)-9.8*(t-t0)*(t-t0)/2;
Vy=-velocidad*Math.cos(angulo)-9.8*(t-t0);
if (yPos<-radio){
//El "tiempo de vuelo" puede "salirse" un poco; se calcula el
//instante exacto de llegada al suelo y se ajustan posicion y velocidad
double tau=(-velocidad*Math.cos(angulo)+
            Math.sqrt(
velocidad*Math.cos(angulo)*velocidad*Math.cos(angulo)-19.6*(-radio+radio*Math.sin(angulo))
            ))/9.8;
xPos=velocidad*t0+radio*Math.cos(angulo)+velocidad*(1-Math.sin(angulo))*tau;

Vy=-velocidad*Math.cos(angulo)-9.8*tau;
tipo=2;
yPos=-radio;
}
break;
}
// The run stops only while rolling or after landing, never during flight.
if ((x>(wAncho-orgX)/escala && tipo==2) || (x>(wAncho-orgX)/escala && tipo==-1)){
//La rueda sale de la ventana: se detiene la simulacion
parent.hilo.putMsg(0);
}
repaint();
}

void muestraValores(Graphics g){
//Borrado rectangulo
g.setColor(Color.cyan);
g.fillRect(orgX+5*cAncho,0,wAncho-orgX-5*cAncho,cAlto+cAlto/2);
g.setColor(Color.black);
String cadena="Vx: "+(double)Math.round(velocidad*(1-Math.sin(angulo))*100)/100;
g.drawString(cadena,3*(wAncho-orgX)/7+orgX+6*cAncho,cAlto);
cadena="Vy: "+(double)Math.round(Vy*10)/10;
g.drawString(cadena,4*(wAncho-orgX)/7+orgX+6*cAncho,cAlto);
cadena="x: "+(double)Math.round((xPos-velocidad*t0-radio*Math.cos(angulo))*100)/100;
g.drawString(cadena,(wAncho-orgX)/7+orgX+6*cAncho,cAlto);
cadena="y: "+(double)Math.round((yPos+radio)*100)/100;
g.drawString(cadena,2*(wAncho-orgX)/7+orgX+6*cAncho,cAlto);
}

public void paint(Graphics g) {
origenEscalas(g);
sistema(g);
  }

  public void update(Graphics g) {
    Dimension d = getSize();
    // dim is read only when gBuffer exists, so it is never null here. The buffer is remade on a
    // resize.
    if ( (gBuffer == null) || (d.width != dim.width) ||
        (d.height != dim.height)) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }

    //Borrado de la pantalla
    gBuffer.setColor(getBackground());

    gBuffer.fillRect(0, 0, d.width, d.height);

    //Dibuja todo en el objeto gBuffer
    sistema(gBuffer);

    // Dibuja la imagen en g
    g.drawImage(imag, 0, 0, null);
  }

}
