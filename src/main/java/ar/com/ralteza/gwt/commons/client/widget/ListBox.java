/*
 * Wraps the GWT list box so that each row maps back to a ListBoxItem through a map keyed by the
 * row value. An optional placeholder row at index 0 counts as "nothing selected". Selections asked
 * for before the list has any real rows are queued, and addItem applies each one when the matching
 * item arrives. A key listener builds a typed prefix, clears it 2 seconds after the last key, and
 * jumps to the first row whose text starts with it. Methods meant for single-select or
 * multiple-select lists throw a RuntimeException when the list is in the other mode.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import ar.com.ralteza.gwt.commons.client.dto.ListBoxItem;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.KeyboardListenerAdapter;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class ListBox extends com.google.gwt.user.client.ui.ListBox {

    /**
     * Keyed by item value. An item whose value is already present replaces the earlier one here,
     * but both rows stay in the list.
     */
    private Map<String, ListBoxItem> items = new HashMap<String, ListBoxItem>();

    /**
     * True when index 0 holds a placeholder row added with a null value. Reading methods then
     * treat index 0 as no selection, and real rows start at index 1.
     */
    private boolean emptyFirstElement = true;

    /**
     * Items passed to setSelectedItem or setSelectedItems while no real row existed. addItem
     * removes each one once it has been added and selected.
     */
    private List<ListBoxItem> preSeleccionados = new ArrayList<ListBoxItem>();

    public ListBox() {
        this(null);
    }

    /**
     * A non-null firstElement becomes the placeholder row. With null there is no placeholder, and
     * rows start at index 0.
     */
    public ListBox(String firstElement) {
        addKeyboardListener(new ListBoxKeyListener());
        if (firstElement != null) {
            addItem(firstElement, (String) null);
        } else {
            emptyFirstElement = false;
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }

    public String getSelectedItemText() {
        if (emptyFirstElementOrNoneSelected()) {
            return null;
        }
        return getItemText(getSelectedIndex());
    }

    public String getSelectedItemId() {
        if (emptyFirstElementOrNoneSelected()) {
            return null;
        }
        return getValue(getSelectedIndex());
    }

    /**
     * When nothing matches, index 0 is selected, which is the placeholder if there is one. Any
     * item with a null value makes equals throw here. A match is added to the selection, so a
     * multiple list keeps the rows selected before it.
     */
    public boolean selectByValue(String text) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getValue(i).equals(text)) {
                setItemSelected(i, true);
                return true;
            }
        }
        setSelectedIndex(0);
        return false;
    }

    /**
     * Looks for an exact text match. Unlike selectByValue, it leaves the selection untouched when
     * nothing matches.
     */
    public boolean selectByText(String text) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemText(i).equals(text)) {
                setSelectedIndex(i);
                return true;
            }
        }
        return false;
    }

    public class ListBoxKeyListener extends KeyboardListenerAdapter {

        /**
         * Characters typed so far. Every row's text is tested against this prefix.
         */
        private StringBuffer buffer = new StringBuffer();

        /**
         * Empties the prefix. The timer is rescheduled on every key press, so it fires 2000 ms
         * after the last one.
         */
        private Timer timer = new Timer() {
            public void run() {
                buffer.delete(0, buffer.length());
            }
        };

        /**
         * Typing 'b' then 'a' selects the first row starting with "ba", and a backspace goes back
         * to "b". A backspace that leaves the prefix empty selects row 0, because every string
         * starts with "".
         */
        public void onKeyPress(Widget sender, char keyCode, int modifiers) {
            if (sender.equals(ListBox.this)) {
                if (keyCode == KEY_BACKSPACE) {
                    if (buffer.length() > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }
                } else {
                    buffer.append(keyCode);
                }

                timer.schedule(2000);
                for (int i = 0; i < getItemCount(); i++) {
                    if (getItemText(i).startsWith(buffer.toString())) {
                        setSelectedIndex(i);
                        return;
                    }
                }
            } else {
                // Events from any other widget go to the adapter's default handling.
                super.onKeyPress(sender, keyCode, modifiers);
            }
        }
    }

    /**
     * Adds the row and map entry first, so the selection of a queued item can find its value. The
     * item leaves the queue only if that selection succeeds.
     */
    @SuppressWarnings("unchecked")
    public void addItem(ListBoxItem item) {
        items.put(item.getItemValue(), item);
        addItem(item.getItemText(), item.getItemValue());
        if (preSeleccionados.contains(item) && selectItem(item)) {
            preSeleccionados.remove(item);
        }
    }

    public void addAllItems(List<? extends ListBoxItem> items) {
        // A null list adds nothing.
        if (items != null) {
            for (ListBoxItem listBoxItem : items) {
                addItem(listBoxItem);
            }
        }
    }

    public ListBoxItem getSelectedItem() {
        if (emptyFirstElementOrNoneSelected()) {
            return null;
        }
        return items.get(getValue(getSelectedIndex()));
    }

    /**
     * An index of -1, or 0 while a placeholder exists, counts as no selection. Several getters use
     * this check to return null.
     */
    private boolean emptyFirstElementOrNoneSelected() {
        return getSelectedIndex() < 0 || (emptyFirstElement && getSelectedIndex() == 0);
    }

    /**
     * Removes every DOM child after the first directly, then removes row 0 only when it is not a
     * placeholder, so a placeholder survives. Items are not removed from the map.
     */
    public void clear() {
        if (getItemCount() > 0) {
            Element h = getElement();
            while (DOM.getChildCount(h) > 1) {
                DOM.removeChild(h, DOM.getChild(h, 1));
            }
            if (!emptyFirstElement) {
                removeItem(0);
            }
        }
    }

    public List<ListBoxItem> getSelectedItems() {
        verificarEsSeleccionMultiple();
        List<ListBoxItem> seleccionados = new ArrayList<ListBoxItem>();
        // Starts past the placeholder and maps each selected row back to its item through the row
        // value.
        for (int index = getFirstNotNullItemIndex(); index < getItemCount(); index++) {
            if (isItemSelected(index)) {
                seleccionados.add(getItem(index));
            }
        }
        return seleccionados;
    }

    private void verificarEsSeleccionMultiple() {
        if (!isMultipleSelect()) {
            throw getNoEsDeSeleccionMultipleException();
        }
    }

    public void setSelectedItems(List items) {
        verificarEsSeleccionMultiple();
        // With a placeholder and no other row (1 > 1 is false), the items are queued instead of
        // selected.
        if (getItemCount() > getFirstNotNullItemIndex()) {
            selectItems(items);
        } else {
            preSeleccionados.addAll(items);
        }
    }

    public void selectNullElement() {
        selectByValue(null);
    }

    public void setSelectedItem(ListBoxItem item) {
        verificarEsSeleccionSimple();
        // Selects now if a real row exists; otherwise queues the item for addItem.
        if (getItemCount() > getFirstNotNullItemIndex()) {
            selectItem(item);
        } else {
            preSeleccionados.add(item);
        }
    }

    private int getFirstNotNullItemIndex() {
        return emptyFirstElement ? 1 : 0;
    }

    public List getAllItemsButNull() {
        List result = new ArrayList();
        int indexFirst = getFirstNotNullItemIndex();
        if (getItemCount() > indexFirst) {
            // Returns the map's values in HashMap order, not row order. The result is empty while
            // there are no real rows.
            result.addAll(items.values());
        }
        return result;
    }

    private void verificarEsSeleccionSimple() {
        if (isMultipleSelect()) {
            throw getEsDeSeleccionMultipleException();
        }
    }

    @SuppressWarnings("unchecked")
    private void selectItems(List<ListBoxItem> items) {
        for (ListBoxItem listBoxItem : items) {
            selectItem(listBoxItem);
        }
    }

    /**
     * A null item returns false without touching the selection. A miss in selectByValue also moves
     * the selection to index 0.
     */
    private boolean selectItem(ListBoxItem item) {
        if (item != null) {
            return selectByValue(item.getItemValue());
        }
        return false;
    }

    private ListBoxItem getItem(int index) {
        return items.get(getValue(index));
    }

    private RuntimeException getNoEsDeSeleccionMultipleException() {
        return new RuntimeException("El ListBox no se configuro como de seleccion multiple");
    }

    private RuntimeException getEsDeSeleccionMultipleException() {
        return new RuntimeException("El ListBox no se configuro como de seleccion simple");
    }

    public void resetSelectedItems() {
        // Deselects every real row, then turns row 0 off and on so that it ends up selected
        // whenever the map holds items.
        for (int index = getFirstNotNullItemIndex(); index < getItemCount(); index++) {
            if (isItemSelected(index)) {
                setItemSelected(index, false);
            }
        }
        if (items.size() > 0) {
            setItemSelected(0, false);
            setItemSelected(0, true);
        }
        // Runs only with a placeholder whose value reads as non-null.
        if (emptyFirstElement && getEmptyFirstElement() != null) {
            selectNullElement();
        }
    }

    private String getEmptyFirstElement() {
        // The placeholder's value, when there is one.
        if (getFirstNotNullItemIndex() > 0) {
            return getValue(0);
        } else {
            return null;
        }
    }
}
