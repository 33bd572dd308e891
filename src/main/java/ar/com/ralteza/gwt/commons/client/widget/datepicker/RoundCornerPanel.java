/*
 * Wraps one widget in a table frame with three rows. The top and bottom rows each hold three image
 * cells: a left corner, a middle strip and a right corner. The widget sits in the middle row, and
 * that single cell spans all three columns, so the corners frame it on every side. All image paths
 * are relative, under library/images.
 */
package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Widget;

public class RoundCornerPanel extends FlexTable {

	public RoundCornerPanel(Widget widget) {
		init(widget);
	}

	private void init(Widget widget) {
		// Zero padding and spacing let the corner and strip images touch, so the frame has no gaps
		// between its pieces.
		setCellPadding(0);
		setCellSpacing(0);
		HTMLTable.CellFormatter cellFormatter = getCellFormatter();
		// Rounding Corner top
		setHTML(0, 0, "<img src='library/images/top_lef.gif' width='7' height='7'>");
		cellFormatter.setAlignment(0, 0, HasHorizontalAlignment.ALIGN_LEFT,
				HasVerticalAlignment.ALIGN_TOP);
		// Rounding Corner
		setHTML(0, 1, "<img src='library/images/top_mid.gif' width='7' height='7'>");
		// The top corner cells are given a 6px height even though their images are declared 7 by
		// 7.
		cellFormatter.setHeight(0, 0, "6px");
		cellFormatter.setWidth(0, 0, "7px");
		// Besides the single img tag, the middle cell's element gets a background property naming
		// the same strip image.
		Element elem = cellFormatter.getElement(0, 1);
		DOM.setElementProperty(elem, "background",
				"library/images/top_mid.gif");
		cellFormatter.setAlignment(0, 1, HasHorizontalAlignment.ALIGN_CENTER,
				HasVerticalAlignment.ALIGN_TOP);
		cellFormatter.setHeight(0, 1, "6px");
		// The top strip cell is set to 700px wide while each corner stays at 7px.
		cellFormatter.setWidth(0, 1, "700px");
		// Rounding Corner Top
		setHTML(0, 2, "<img src='library/images/top_rig.gif' width='7' height='7'>");
		cellFormatter.setAlignment(0, 2, HasHorizontalAlignment.ALIGN_RIGHT,
				HasVerticalAlignment.ALIGN_TOP);
		cellFormatter.setHeight(0, 2, "6px");
		cellFormatter.setWidth(0, 2, "7px");
		// Widget
		setWidget(1, 0, widget);
		FlexCellFormatter flexCellFormatter = getFlexCellFormatter();
		flexCellFormatter.setColSpan(1, 0, 3);// make the widget column span 3
		// cells
		// Rounding Corner bot
		setHTML(2, 0, "<img src='library/images/bot_lef.gif' width='7' height='7'>");
		cellFormatter.setHeight(2, 0, "7px");
		cellFormatter.setWidth(2, 0, "7px");
		cellFormatter.setAlignment(2, 0, HasHorizontalAlignment.ALIGN_LEFT,
				HasVerticalAlignment.ALIGN_TOP);
		// Rounding Corner bot
		setHTML(2, 1, "<img src='library/images/bot_mid.gif' width='7' height='7'>");
		elem = cellFormatter.getElement(2, 1);
		DOM.setElementProperty(elem, "background",
				"library/images/bot_mid.gif");
		cellFormatter.setAlignment(2, 1, HasHorizontalAlignment.ALIGN_LEFT,
				HasVerticalAlignment.ALIGN_TOP);
		// Rounding Corner bot
		setHTML(2, 2, "<img src='library/images/bot_rig.gif' width='7' height='7'>");
		// The bottom middle width is 500px, unlike the top strip's 700px.
		cellFormatter.setWidth(2, 1, "500px");
		cellFormatter.setHeight(2, 2, "7px");
		cellFormatter.setWidth(2, 2, "7px");
		cellFormatter.setAlignment(2, 2, HasHorizontalAlignment.ALIGN_RIGHT,
				HasVerticalAlignment.ALIGN_TOP);

	}

}
