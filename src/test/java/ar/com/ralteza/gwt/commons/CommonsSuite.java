/*
 * Collects the library's six GWTTestCase classes into one GWTTestSuite; each of them names the
 * same module, CommonsTest.
 */
package ar.com.ralteza.gwt.commons;

import ar.com.ralteza.gwt.commons.client.service.RpcTest;
import ar.com.ralteza.gwt.commons.client.util.UtilTest;
import ar.com.ralteza.gwt.commons.client.widget.WidgetTest;
import ar.com.ralteza.gwt.commons.client.widget.datepicker.DatePickerTest;
import ar.com.ralteza.gwt.commons.client.widget.dialog.DialogTest;
import ar.com.ralteza.gwt.commons.client.widget.popup.PopupTest;

import com.google.gwt.junit.tools.GWTTestSuite;

import junit.framework.Test;

/** Every GWTTestCase, known before the first one runs, so the test module compiles once. */
public class CommonsSuite {

	public static Test suite() {
		GWTTestSuite suite = new GWTTestSuite("gwt-commons");
		// A test class left out of this list is not run by the suite, so each new GWTTestCase must
		// be added here as well.
		suite.addTestSuite(DatePickerTest.class);
		suite.addTestSuite(DialogTest.class);
		suite.addTestSuite(PopupTest.class);
		suite.addTestSuite(RpcTest.class);
		suite.addTestSuite(UtilTest.class);
		suite.addTestSuite(WidgetTest.class);
		return suite;
	}
}
