/*
 * Undoes edits to a text field that do not parse as a double: the text seen when focus is gained
 * is put back when focus is lost.
 */
package cinema8;

import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Keeps a number in the field: text that is not a number goes back to the text it had on focus.
 */
class ValidaDouble implements FocusListener {
String texto;

public void focusGained(FocusEvent e){
texto=((TextField)e.getComponent()).getText();
}

public void focusLost(FocusEvent e){
TextField campo=(TextField)e.getComponent();
try{
Double.valueOf(campo.getText());
}
catch(NumberFormatException ex){
campo.setText(texto);
}
}
}
