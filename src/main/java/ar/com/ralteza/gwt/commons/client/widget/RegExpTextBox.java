package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TextBox that cancels a key press when the text with the key inserted at the cursor would not
 * match getRegExpPattern in full.
 */
public abstract class RegExpTextBox extends TextBox {

	/**
	 * Static list shared by every instance; setCaracteresControl replaces it for all of them.
	 */
	private static List caracteresControl =	new ArrayList();
	
	
	static {
		caracteresControl.add(new Integer(KeyCodes.KEY_BACKSPACE));
		caracteresControl.add(new Integer(KeyCodes.KEY_DELETE));
		caracteresControl.add(new Integer(KeyCodes.KEY_RIGHT));
		caracteresControl.add(new Integer(KeyCodes.KEY_LEFT));
		caracteresControl.add(new Integer(KeyCodes.KEY_UP));
		caracteresControl.add(new Integer(KeyCodes.KEY_DOWN));
	}

	
	
	
	/**
	 * init runs after the handler is attached, while subclass fields are not yet initialized.
	 */
	public RegExpTextBox() {
			addKeyPressHandler(getKeyPressHandler());
			init();
	}
	
	protected void init(){
		// a definir en subclase
	}
	
	
	protected KeyPressHandler getKeyPressHandler() {
		return new KeyPressHandler() {
			
			public void onKeyPress(KeyPressEvent event) {
				final int keyCode = event.getNativeEvent().getKeyCode();
				// Arrow, backspace and delete pass unchecked when the key press carries no character,
				// as a '.' shares Delete's key code. Any other key is checked by pattern, then by
				// validateValue.
				if ((event.getCharCode() != 0 || !esCaracterControl(keyCode)) && !validateOnKeyPress((Widget)event.getSource(), event.getCharCode(), 0)) {
						doOnValidationError((TextBox)event.getSource());
				} else {
						doOnValidation((TextBox)event.getSource());
				}
			}
		};
	}

	protected void doOnValidation(TextBox sender) {
		//por defecto no hace nada
	}

	protected void doOnValidationError(TextBox sender) {
		// por defecto cancelamos el evento
		sender.cancelKey();
	}
	
	protected boolean esCaracterControl(int caracterIngresado) {
		for (Iterator it = getCaracteresControl().iterator(); it.hasNext();) {
			if (((Integer)it.next()).intValue() == caracterIngresado) {
				return true;
			}
		}
		return false;
	}
	
	protected List getCaracteresControl() {
		return caracteresControl;
	}
	
	protected void setCaracteresControl(List caracteres) {
		caracteresControl = caracteres;
	}
	
	protected boolean validateOnKeyPress(Widget sender, char keyCode, int modifiers) {
		return validatePattern(keyCode) && validateValue(sender, keyCode, modifiers);
	}
	
	protected boolean validateValue(Widget sender, char keyCode, int modifiers) {
		return true;
	}
	
	/**
	 * Por defecto inserta el caracter ingresado en la posicion actual del puntero, en lugar del
	 * texto seleccionado
	 */
	protected String inputActualizado(char keyCode) {
		// With text "12", cursor at 1 and key '5', gives "152"; with "123" and "2" selected, "153".
		String actualizado = getText().substring(0, getCursorPos());
		actualizado += keyCode;
		return actualizado + getText().substring(getCursorPos() + getSelectionLength(), getText().length());
	}

	protected boolean validatePattern(char keyCode) {
		return inputActualizado(keyCode).matches(getRegExpPattern());
	} 
	
	protected abstract String getRegExpPattern();
}
