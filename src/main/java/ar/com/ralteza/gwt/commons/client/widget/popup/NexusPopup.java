package ar.com.ralteza.gwt.commons.client.widget.popup;

import ar.com.ralteza.gwt.commons.client.widget.NexusTitle;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Popup laid out as a column: a NexusTitle header, the content area and the footer.
 */
public class NexusPopup extends PopupPanel {

    protected FlowPanel mainPanel = new FlowPanel();

    protected FlowPanel centralPanel = new FlowPanel();

    protected SimplePanel footer = new SimplePanel();

    /**
     * The column stacks title, content, footer in that order, and setWidget fills the popup's
     * single slot with it.
     */
    public NexusPopup(String title) {
        super();
        addStyleName("whiteBackground");
        mainPanel.add(new NexusTitle(title));
        mainPanel.add(centralPanel);
        mainPanel.add(footer);
        setWidget(mainPanel);
    }

    /**
     * Width and height in pixels.
     */
    public NexusPopup(String title, int width, int height) {
        this(title);
        // Sizes the popup itself, after the column is in place.
        setPixelSize(width, height);
    }

    /**
     * Content goes into the central panel, not into the popup's single widget slot.
     */
    public void add(Widget widget) {
        centralPanel.add(widget);
    }

    public void setFooter(Widget widget) {
        // Replaces any earlier footer, since the footer holds one widget.
        footer.setWidget(widget);
    }
}
