/*
 * Lists ErrorMessage entries one per row inside a NexusDialog. More than three entries put the
 * table in a fixed-height scrolling wrapper. If no entry is a failure, a "Continuar" link runs the
 * optional command and then hides the dialog. A "cerrar" link always hides it.
 */
package ar.com.ralteza.gwt.commons.client.widget.dialog;

import ar.com.ralteza.gwt.commons.client.util.ErrorMessage;
import ar.com.ralteza.gwt.commons.client.widget.SimpleLink;

import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.Iterator;
import java.util.List;

/**
 * Dialog para mensajes de error de validación.
 */
public class ValidationErrorsDialog extends NexusDialog {

    private FlexTable table = new FlexTable();
    private SimplePanel tablaErroresWrapper = new SimplePanel();
    /** Logica a ejecutar si el usuario cliquea 'continuar' */
    private Command command;

    
    /**
     * errors must be a non-null list of ErrorMessage; an empty list yields an empty table and
     * still offers "Continuar".
     */
    public ValidationErrorsDialog(String title, List errors) {
        super(title);
        tablaErroresWrapper.setWidget(table);
        Iterator it = errors.iterator();
        ErrorMessage em = null;
        // Four or more errors cap the wrapper at 190px with scrolling; with three or fewer the
        // table grows freely.
        if (errors.size() > 3) {
            tablaErroresWrapper.setHeight("190px");
            tablaErroresWrapper.addStyleName("overflowScroll");
        }
        int row = 0;
        boolean stopSubmit = false;
        while (it.hasNext()) {
            em = (ErrorMessage) it.next();
            table.setText(row++, 0,  em.getMessage());
            // A single failing entry is enough to withhold the "Continuar" link.
            if (em.getType().isFail()) {
                stopSubmit = true;
            }
        }
        add(tablaErroresWrapper);
        if (!stopSubmit) {
            SimpleLink continueLink = new SimpleLink("Continuar", "#", true);
            continueLink.addClickListener(new ClickListener() {
                public void onClick(Widget sender) {
                    // The command is read at click time, so it may be set after construction or
                    // left null, in which case the link only hides.
                    if (command != null) {
                        command.execute();
                    }
                    ValidationErrorsDialog.this.hide();
                }
            });
            addFooter(continueLink);
        }
        SimpleLink cerrarLink = new SimpleLink("cerrar", "#", true);
        cerrarLink.addClickListener(new ClickListener() {
            public void onClick(Widget sender) {
                ValidationErrorsDialog.this.hide();
            }
        });
        addFooter(cerrarLink);
    }
    

    public void setContinuarCommand(Command command) {
        this.command = command;
    }
}
