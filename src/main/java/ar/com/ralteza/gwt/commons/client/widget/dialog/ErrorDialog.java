/*
 * Shows an RpcExceptionMessages in a CustomDialogBox. The main message goes in the first row of a
 * table and any extra messages go in the rows below it. A non-blank stack trace adds a hidden
 * read-only text area to the content and a "Detalles" link to the form-buttons row that toggles
 * it. A "cerrar" link in the footer always hides the dialog.
 */
package ar.com.ralteza.gwt.commons.client.widget.dialog;

import ar.com.ralteza.gwt.commons.client.exception.RpcExceptionMessages;
import ar.com.ralteza.gwt.commons.client.widget.SimpleLink;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.Widget;

import java.util.Iterator;

/**
 * Dialog para mensajes de error. Tiene un título y una instancia de
 * RpcExceptionMessages.
 */
public class ErrorDialog extends CustomDialogBox {

    private FlexTable table;
    /**
     * Must be set before init runs, because initTable and initFooter both read it; the constructor
     * assigns it first for that reason.
     */
    private RpcExceptionMessages exception;


    public ErrorDialog(String title, RpcExceptionMessages ex) {
        super(title);
        this.exception = ex;
        init();
    }

    /**
     * Wraps a plain message, so the dialog shows whatever RpcExceptionMessages builds from that
     * string.
     */
    public ErrorDialog(String title, String errorMsg) {
        this(title, new RpcExceptionMessages(errorMsg));
    }    
    
    private void init() {
        initTable();
        initFooter();
    }

    private void initTable() {
        table = new FlexTable();
        // Row 0 always holds the main message and extra messages start at row 1; with two extra
        // messages the table fills rows 0, 1 and 2.
        table.setText(0, 0, exception.getMessage());
        if (exception.hasMessages()) {
            Iterator it = exception.getMessages().iterator();
            String msg = null;
            int row = 1;
            while (it.hasNext()) {
                msg = (String) it.next();
                table.setText(row++, 0, msg);
            }
        }
        add(table);
    }
    
    private void initFooter() {
        // The details link and text area are created only when the trace is non-null and not blank
        // after trimming.
        if (exception.getStackTraceAsString() != null && 
                !exception.getStackTraceAsString().trim().equals("")) {
            final SimpleLink continueLink = new SimpleLink("Detalles &gt;&gt;", "#", true);
            final TextArea stackTrace = createStackTraceArea();
            // The text area is added hidden and the link toggles it; the link text is swapped
            // between "&gt;&gt;" and "&lt;&lt;" to show the current state.
            add(stackTrace);                    
            continueLink.addClickListener(new ClickListener() {
                public void onClick(Widget sender) {
                    // Visibility of the text area is the toggle state, and the link's inner HTML
                    // is rewritten to match it on every click.
                    if (stackTrace.isVisible()) {
                        stackTrace.setVisible(false);
                        DOM.setInnerHTML(continueLink.getElement(), "Detalles &gt;&gt;");
                    } else {
                        stackTrace.setVisible(true);
                        DOM.setInnerHTML(continueLink.getElement(), "Detalles &lt;&lt;");                
                    }
                }
            });
            addFormButtons(continueLink);
            // The form-buttons row starts hidden in CustomDialogBox, so it has to be made visible
            // or the details link would not appear.
            setFormButtonsVisible(true);
        }
        // Added whether or not there is a stack trace, so every error dialog can be closed.
        SimpleLink cerrarLink = new SimpleLink("cerrar", "#", true);
        cerrarLink.addClickListener(new ClickListener() {
            public void onClick(Widget sender) {
                ErrorDialog.this.hide();
            }
        });
        addFooter(cerrarLink);
    }

    /**
     * Ten visible lines at full width; the area starts hidden and only the details link reveals
     * it.
     */
    private TextArea createStackTraceArea() {
        TextArea stackTrace = new TextArea();
        stackTrace.setText(exception.getStackTraceAsString());
        stackTrace.setReadOnly(true);
        stackTrace.setWidth("100%");
        stackTrace.setVisibleLines(10);  
        stackTrace.setVisible(false);
        return stackTrace;
    }
}
