package ar.com.ralteza.gwt.commons.client.widget.popup;

import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.WindowResizeListener;
import com.google.gwt.user.client.ui.PopupListener;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.SimplePanel;

/**
 * Like LightBox, but the background popup itself is sized to the page and styled with
 * backgroundStyle.
 */
public class WhiteLightBox implements PopupListener {

    protected PopupPanel child;

    protected PopupPanel background;

    protected WindowResizeListener windowResizeListener;

    protected String backgroundStyle = "whiteLightBox";

    public WhiteLightBox(PopupPanel child) {
	background = new PopupPanel();
	// A PopupPanel applies its size to its widget, so the background needs one to cover the page.
	background.setWidget(new SimplePanel());
	windowResizeListener = new WindowResizeListener() {

	    public void onWindowResized(int width, int height) {
		// Re-measures the page on each resize because the content size may have changed.
		background.setPixelSize(getWidth(), getHeight());
		background.addStyleName(backgroundStyle);
		WhiteLightBox.this.background.setPopupPosition(0, 0);
		WhiteLightBox.this.center();
	    }
	};
	Window.addWindowResizeListener(windowResizeListener);
	this.child = child;
	this.child.addPopupListener(this);
    }

    /**
     * Only acts where style.setExpression exists; it makes the background fully transparent
     * through an alpha filter.
     */
    protected native void backgroundFixup(Element element)/*-{
    	if (element.style.setExpression) {
    	    var alphaExpression = "top=0, left=0, finishopacity=0, style=1, opacity=0";
    	    element.filters.item("DXImageTransform.Microsoft.Alpha").opacity = "0";
    	    element.style.setExpression("filter", alphaExpression);
    	}	
    }-*/;

    /**
     * When the child closes by any means, the background is hidden too.
     */
    public void onPopupClosed(PopupPanel sender, boolean autoClosed) {
	this.hide();
    }

    public void show() {
	background.setPixelSize(getWidth(), getHeight());
	background.setPopupPosition(0, 0);
	background.addStyleName(backgroundStyle);
	hideSelects();
	background.show();
	// Must run after show() so the element is attached and its filters can be read.
	backgroundFixup(background.getElement());
	child.show();
	center();
    }

    protected void center() {
	int left = (Window.getClientWidth() - child.getOffsetWidth()) / 2;
	int top = (Window.getClientHeight() - child.getOffsetHeight()) / 2;
	child.setPopupPosition(left, top);
    }

    public void hide() {
	showSelects();
	child.hide();
	background.hide();
	Window.removeWindowResizeListener(windowResizeListener);
    }

    /**
     * Hides every select element in the document while the overlay is shown; showSelects clears
     * the visibility again.
     */
    protected native void hideSelects()/*-{
    	var selects = $doc.getElementsByTagName("select");
    	for(var i = 0; i < selects.length; i++ ) {
    	   selects[i].style.visibility = "hidden";
    	}
    }-*/;

    protected native void showSelects()/*-{
    	var selects = $doc.getElementsByTagName("select");
    	for(var i = 0; i < selects.length; i++ ) {
    	   selects[i].style.visibility = "";
    	}
    }-*/;

    /**
     * Only the "iBackgroundWhiteLightBox" style uses documentElement sizes; every other style uses
     * the body scroll height. When documentElement is wider than a new div, 20 is subtracted from
     * offsetHeight.
     */
    protected native int getHeight()/*-{
        if (this.@ar.com.ralteza.gwt.commons.client.widget.popup.WhiteLightBox::backgroundStyle == "iBackgroundWhiteLightBox") {
            if ($doc.documentElement != null && $doc.documentElement.scrollHeight != null 
                    && $doc.documentElement.offsetHeight != null 
                    && $doc.documentElement.clientHeight != null) {
                if ($doc.documentElement.scrollHeight > $doc.documentElement.clientHeight) {
                    if ($doc.documentElement.offsetWidth > $doc.createElement("div").offsetWidth) {
                        return $doc.documentElement.offsetHeight - 20;
                    } else {
                        return $doc.documentElement.scrollHeight;
                    }
                } else if ($doc.documentElement.offsetHeight > $doc.documentElement.scrollHeight) {
                    if ($doc.documentElement.offsetWidth > $doc.createElement("div").offsetWidth) {
                        return $doc.documentElement.offsetHeight - 20;
                    } else {
                        return $doc.documentElement.offsetHeight;
                    }
                } else {
                    if ($doc.documentElement.offsetWidth > $doc.createElement("div").offsetWidth) {
                        return $doc.documentElement.offsetHeight - 20;
                    } else {
                        return $doc.documentElement.offsetHeight;
                    }
                }
            } else {
                return $doc.body.offsetHeight;
            }
        }  else {
            return $doc.body.scrollHeight;
        }  
    }-*/;
    
    /**
     * Same style check as getHeight; the wider of scrollWidth and offsetWidth is returned when
     * documentElement sizes exist.
     */
    protected native int getWidth()/*-{
        if (this.@ar.com.ralteza.gwt.commons.client.widget.popup.WhiteLightBox::backgroundStyle == "iBackgroundWhiteLightBox") {
            if ($doc.documentElement != null && $doc.documentElement.scrollWidth != null 
                    && $doc.documentElement.offsetWidth != null 
                    && $doc.documentElement.clientWidth != null) {
                if ($doc.documentElement.scrollWidth > $doc.documentElement.clientWidth) {
                    return $doc.documentElement.scrollWidth;
                } else if ($doc.documentElement.offsetWidth > $doc.documentElement.scrollWidth) {
                    return $doc.documentElement.offsetWidth;
                } else {
                    return $doc.documentElement.offsetWidth;
                }
            } else {
                return $doc.body.offsetWidth;
            }
        } else {
            return $doc.body.scrollWidth;
        }
    }-*/;


    public String getBackgroundStyle() {
	return backgroundStyle;
    }

    /**
     * The new style is added on the next show() or resize; a previously added style class is not
     * removed.
     */
    public void setBackgroundStyle(String backgroundStyle) {
	this.backgroundStyle = backgroundStyle;
    }

}
