package ar.com.ralteza.gwt.commons.client.widget;

/**
 * A CustomDialog with the given title plus the "resizeableDialog" style name.
 */
public class ResizeableDialog extends CustomDialog {

    public ResizeableDialog(String title) {
        super(title);
        addStyleName("resizeableDialog");

    }

}
