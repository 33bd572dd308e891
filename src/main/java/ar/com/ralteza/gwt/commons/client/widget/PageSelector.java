/*
 * Pager bar with first, previous, next and last buttons, a page text box and a total label. It
 * tracks a zero-based current page and last page but shows both one-based. Clicks, edits of the
 * text box and setUltimaPagina change the page and notify registered PageSelectorListeners.
 * refresh then copies the state to the text box, the total label and the button enabled states.
 * Because ultimaPagina starts at 0, callers must set it before any page beyond the first can be
 * reached.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PageSelector extends Composite {

    private Button siguienteButton = new Button("&gt");

    private Button anteriorButton = new Button("&lt");

    private Button primeroButton = new Button("&lt&lt");

    private Button ultimoButton = new Button("&gt&gt");

    private TextBox paginaText = new TextBox();

    private Label pagLabel = new Label("Pag");

    private Label deLabel = new Label("de");

    private Label totalLabel = new Label("?");

    /**
     * Zero-based. It is shown as pagina + 1.
     */
    private int pagina = 0;

    /**
     * Zero-based index of the last page. At 0 there is one page, so refresh disables all four
     * buttons.
     */
    private int ultimaPagina = 0;

    public PageSelector() {
        initLayout();
        initEventHandling();
    }

    public int getPagina() {
        return pagina;
    }

    private void initLayout() {
        HorizontalPanel botonera = new HorizontalPanel();
        botonera.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
        botonera.setSpacing(4);

        paginaText.setWidth("50px");
        botonera.add(primeroButton);
        botonera.add(anteriorButton);
        botonera.add(pagLabel);
        botonera.add(paginaText);
        botonera.add(deLabel);
        botonera.add(totalLabel);
        botonera.add(siguienteButton);
        botonera.add(ultimoButton);

        initWidget(botonera);

        // Runs before any handler exists. It replaces the "?" total with "1" right away.
        refresh();
    }

    private void initEventHandling() {
        ClickHandler buttonClickListener = new ClickHandler() {
            public void onClick(ClickEvent event) {
                if (event.getSource().equals(siguienteButton)) {
                    pagina++;
                } else if (event.getSource().equals(anteriorButton)) {
                    pagina--;
                } else if (event.getSource().equals(primeroButton)) {
                    pagina = 0;
                } else if (event.getSource().equals(ultimoButton)) {
                    pagina = ultimaPagina;
                }

                // Clamps out-of-range moves and fires no event for them. For example, "previous"
                // at page 0 gives -1, which is reset to 0 silently. Any move that stays in range
                // notifies listeners, even if the page did not change.
                if (pagina < 0) {
                    pagina = 0;
                } else if (pagina > ultimaPagina) {
                    pagina = ultimaPagina;
                } else {
                    PageSelector.this.firePageNumberChanged(pagina);
                }

                refresh();
            }
        };

        siguienteButton.addClickHandler(buttonClickListener);
        anteriorButton.addClickHandler(buttonClickListener);
        primeroButton.addClickHandler(buttonClickListener);
        ultimoButton.addClickHandler(buttonClickListener);

        // Both a change event and Enter or Tab in the box read the typed page through
        // updatePageFromText.
        paginaText.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                if (event.getSource().equals(paginaText)) {
                    PageSelector.this.updatePageFromText();
                }
            }
        });

        paginaText.addKeyPressHandler(new KeyPressHandler() {
            public void onKeyPress(KeyPressEvent event) {
                int keyCode = event.getNativeEvent().getKeyCode();
                if (event.getSource().equals(paginaText) && (keyCode == KeyCodes.KEY_ENTER || keyCode == KeyCodes.KEY_TAB)) {
                    PageSelector.this.updatePageFromText();
                }

            }
        });
    }

    private void updatePageFromText() {
        try {
            // The text is one-based: "3" becomes page 2. Pages outside 0..ultimaPagina and
            // non-numeric text are ignored.
            int newPageNumber = Integer.parseInt(paginaText.getText()) - 1;
            if (newPageNumber >= 0 && newPageNumber <= ultimaPagina) {
                pagina = newPageNumber;
                PageSelector.this.firePageNumberChanged(newPageNumber);
            }
        } catch (NumberFormatException e) {
            // el valor ingresado es incorrecto -> ignoramos el evento
        }

        // Runs in every case, so invalid input is overwritten with the current page.
        refresh();
    }

    private void refresh() {
        paginaText.setText("" + (pagina + 1));
        totalLabel.setText("" + (ultimaPagina + 1));

        primeroButton.setEnabled(pagina != 0);
        anteriorButton.setEnabled(pagina != 0);
        siguienteButton.setEnabled(pagina != ultimaPagina);
        ultimoButton.setEnabled(pagina != ultimaPagina);
    }

    /**
     * Stores the page without clamping, refreshing or notifying. The display catches up on the
     * next refresh.
     */
    public void setPagina(int pagina) {
        this.pagina = pagina;
    }

    public void setUltimaPagina(int ultimaPagina) {
        this.ultimaPagina = ultimaPagina;
        // Pulls the current page back when the range shrinks. For example, at page 5,
        // setUltimaPagina(3) moves to page 3 and sends 3 to listeners.
        if (pagina > ultimaPagina) {
            pagina = ultimaPagina;
            PageSelector.this.firePageNumberChanged(pagina);
        }
        refresh();
    }

    /**
     * Resets to page 0 and disables only the backward buttons. The forward buttons keep their
     * state and listeners are not told.
     */
    public void setPrimeraPagina() {
        pagina = 0;
        paginaText.setText("1");
        anteriorButton.setEnabled(false);
        primeroButton.setEnabled(false);
    }

    /**
     * Listeners are called in the order they were added. One added twice is called twice.
     */
    private List listeners = new ArrayList();

    public boolean addListener(PageSelectorListener listener) {
        return listeners.add(listener);
    }

    private void firePageNumberChanged(int page) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            PageSelectorListener listener = (PageSelectorListener) it.next();
            listener.pageNumberChanged(page);
        }
    }

    public static interface PageSelectorListener {
        public void pageNumberChanged(int page);
    }

}
