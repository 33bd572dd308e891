/*
 * Groups RadioButtons under one group name. New buttons are collected in a list and placed into a
 * horizontal or vertical panel only when the widget loads; at that point each one also gets a
 * click listener that checks it and the optional style name. Change listeners work through an
 * inner click listener attached to every current button, which fires when the checked button
 * differs from the last one it saw. Click listeners reach only the buttons present when they are
 * added, so items should be added before listeners.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.ui.CellPanel;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.ChangeListenerCollection;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.SourcesChangeEvents;
import com.google.gwt.user.client.ui.SourcesClickEvents;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadioButtonArray extends Composite implements SourcesChangeEvents, SourcesClickEvents {

    private static final String DEFAULT_ITEM_TEXT = "Ninguno";

    private List<RadioButton> radioButtons = new ArrayList<RadioButton>();

    /**
     * Shared by every button so the browser keeps at most one of them checked.
     */
    private String groupName;

    private CellPanel panelOrientacion;

    private String radioButtonsStyleName;

    private boolean hasNull = false;

    /**
     * Label of the null item. It stays null until setHasNullItem runs.
     */
    private String nullLabel;

    /**
     * Text of the button that resetSelectedItem restores, set by setDefault.
     */
    private String defaultRadioButton;

    /**
     * Created on the first addChangeListener call together with arrayClickListener. Before that it
     * is null.
     */
    private ChangeListenerCollection changeListenerCollection;

    private RadioButtonArrayClickListener arrayClickListener;

    public RadioButtonArray(String name) {
        this(name, false);
    }

    public RadioButtonArray(String name, boolean orientacionVertical) {
        groupName = name;
        // True gives a VerticalPanel and false a HorizontalPanel. tieneOrientacionVertical reads
        // this back.
        if (orientacionVertical) {
            panelOrientacion = new VerticalPanel();
        } else {
            panelOrientacion = new HorizontalPanel();
        }
        initWidget(panelOrientacion);
    }

    public RadioButton addItem(String itemText) {
        // createRadioButton already registers the new button in radioButtons
        return createRadioButton(itemText);
    }

    /**
     * Inserts the null item first in the list. Each call adds another one.
     */
    public void setHasNullItem(String nullLabel) {
        this.nullLabel = nullLabel;
        hasNull = true;
        addNullItem();
    }

    public void setHasNullItem() {
        setHasNullItem(DEFAULT_ITEM_TEXT);
    }

    public void addAllItems(List items) {
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            String itemText = (String) iterator.next();
            addItem(itemText);
        }
    }

    /**
     * Without a null item, nullLabel is null, no button text equals it, and setDefault throws.
     */
    public void setNullAsDefault() {
        setDefault(this.nullLabel);
    }

    /**
     * Takes the first button whose text matches, unchecks the rest and remembers the text for
     * resetSelectedItem. It throws if no button matches.
     */
    public void setDefault(String itemText) {
        RadioButton rb = findItem(itemText);
        if (rb != null) {
            uncheckAll();
            rb.setChecked(true);
            defaultRadioButton = itemText;
        } else {
            throw getElementoNoExisteException();
        }
    }

    private void uncheckAll() {
        for (RadioButton radioButton : radioButtons) {
            radioButton.setChecked(false);
        }
    }

    /**
     * Matches by exact text. With duplicate labels, the earliest button in the list wins.
     */
    private RadioButton findItem(String itemText) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.getText().equals(itemText)) {
                return radioButton;
            }
        }
        return null;
    }

    private RadioButton createRadioButton(String itemText) {
        RadioButton radioButton = new RadioButton(groupName, itemText);
        radioButtons.add(radioButton);
        return radioButton;
    }

    private RadioButton addNullItem() {
        RadioButton radioButton = new RadioButton(groupName, nullLabel);
        // Index 0 puts the null item ahead of every other button in panel order.
        radioButtons.add(0, radioButton);
        return radioButton;
    }

    /**
     * Overridable. The default listener checks whichever button was clicked.
     */
    protected ClickListener createClickListener() {
        return new ClickListener() {
            public void onClick(Widget sender) {
                ((RadioButton) sender).setChecked(true);
            }
        };
    }

    public void setRadioButtonsStyleName(String radioButtonStyleName) {
        this.radioButtonsStyleName = radioButtonStyleName;
    }

    /**
     * Returns the first checked button in list order and throws when none is checked.
     */
    public RadioButton getSelected() {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.isChecked()) {
                return radioButton;
            }
        }
        throw getNoHayChequeadoException();
    }

    public String getSelectedText() {
        return getSelected().getText();
    }

    public boolean tieneOrientacionVertical() {
        return panelOrientacion instanceof VerticalPanel;
    }

    public boolean tieneNullItem() {
        return hasNull;
    }

    public String getRadioButtonsStyleName() {
        return radioButtonsStyleName;
    }

    /**
     * Buttons enter the panel only here, so styling and items should be set before the widget is
     * attached.
     */
    protected void onLoad() {
        prepararRadioButtons();
    }

    private void prepararRadioButtons() {
        String styleName = getRadioButtonsStyleName();
        ClickListener clickListener = createClickListener();
        for (RadioButton radioButton : radioButtons) {
            radioButton.addClickListener(clickListener);
            // setStyleName replaces the button's style names rather than adding to them.
            if (styleName != null) {
                radioButton.setStyleName(styleName);
            }
            panelOrientacion.add(radioButton);
        }
    }

    private RuntimeException getNoHayChequeadoException() {
        return new RuntimeException("No se ha agregado ningun radio button como seleccionado");
    }

    private RuntimeException getElementoNoExisteException() {
        return new RuntimeException("El elemento no puede setearse como default, no existe");
    }

    /**
     * Goes back to the remembered default when there is one. Otherwise it leaves every button
     * unchecked.
     */
    public void resetSelectedItem() {
        if (defaultRadioButton != null) {
            setDefault(defaultRadioButton);
        } else {
            for (RadioButton radioButton : radioButtons) {
                radioButton.setChecked(false);
            }
        }
    }

    // ======================= LISTENER =============================================

    private class RadioButtonArrayClickListener implements ClickListener {

        /**
         * Button seen at the last reported change. While it is null, the first click on an own
         * button counts as a change.
         */
        private RadioButton lastSelected;

        public void onClick(Widget sender) {
            if (senderEsRadioButtonPropio(sender) && hayChangeListeners() && cambioRadioButtonSeleccionado()) {
                lastSelected = (RadioButton) sender;
                handleOnChange();
            }
        }

        private boolean senderEsRadioButtonPropio(Widget sender) {
            return radioButtons.contains(sender);
        }

        private boolean hayChangeListeners() {
            return changeListenerCollection != null && !changeListenerCollection.isEmpty();
        }

        private boolean cambioRadioButtonSeleccionado() {
            // getSelected throws when no button is checked.
            return lastSelected == null || !getSelected().equals(lastSelected);
        }
    }

    private void handleOnChange() {
        changeListenerCollection.fireChange(this);
    }

    // ======================= PATRON LISTENER ======================================

    public void addChangeListener(ChangeListener listener) {
        // The inner listener is created once but attached to every current button on each call.
        // Buttons added afterwards never get it.
        if (changeListenerCollection == null) {
            changeListenerCollection = new ChangeListenerCollection();
            arrayClickListener = new RadioButtonArrayClickListener();
        }
        addClickListener(arrayClickListener);
        changeListenerCollection.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        changeListenerCollection.remove(listener);
        // The inner listener is detached from the buttons only once no change listener remains.
        if (changeListenerCollection.isEmpty()) {
            removeClickListener(arrayClickListener);
        }
    }

    public void addClickListener(ClickListener listener) {
        // Reaches only the buttons in the list at this moment.
        for (RadioButton radioButton : radioButtons) {
            radioButton.addClickListener(listener);
        }
    }

    public void removeClickListener(ClickListener listener) {
        for (RadioButton radioButton : radioButtons) {
            radioButton.removeClickListener(listener);
        }
    }

    // ====================== PATRON LISTENER ======================================

}
