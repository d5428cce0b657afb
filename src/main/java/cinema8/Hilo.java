/*
 * Runs simulation steps on its own thread, waiting while the message is 0; putMsg changes the
 * message under the same lock and wakes it.
 */
package cinema8;

/**
 * Drives the simulation. Messages: 0 pause, 1 a single step, 2 start or continue.
 */
class Hilo extends Thread {
CinemaApplet8 applet;
int msg;//empieza parado

public Hilo(CinemaApplet8 applet){
this.applet=applet;
}

synchronized void putMsg(int msg){
this.msg=msg;
notify();
}

public void run(){
int orden;
try{
while(true){
synchronized(this){
while(msg==0)wait();
orden=msg;
//Un solo paso: despues queda parado
if (orden==1)msg=0;
}
// Called outside the lock, so putMsg never waits on a step.
applet.canvas.mover();
//Cada paso simula dt segundos: se espera lo mismo en tiempo real
if (orden==2)sleep((long)(1000*applet.canvas.dt));
}
}
catch(InterruptedException e){
//Interrumpido: el hilo termina
}
}
}
