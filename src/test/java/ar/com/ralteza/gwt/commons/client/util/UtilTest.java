/*
 * Tests client utilities in the test module: the IdName suggest box's exact-name matching and list
 * swap, MathUtils' truncate and round, WindowUtils.getUrlParameter against a query string set in
 * place, and DoubleClickListenerCollection when a listener removes itself while firing.
 */
package ar.com.ralteza.gwt.commons.client.util;

import ar.com.ralteza.gwt.commons.client.dto.IdName;
import ar.com.ralteza.gwt.commons.client.widget.listener.DoubleClickListener;
import ar.com.ralteza.gwt.commons.client.widget.listener.DoubleClickListenerCollection;

import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SuggestOracle;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UtilTest extends GWTTestCase {

	public String getModuleName() {
		return "ar.com.ralteza.gwt.commons.CommonsTest";
	}

	public void testIdNameSuggestBox() {
		IdNameSuggestBox<IdName> box = new IdNameSuggestBox<IdName>(Arrays.asList(new IdName(Long.valueOf(1), "Salta"),
				new IdName(Long.valueOf(2), "Jujuy")));
		FlowPanel panel = new FlowPanel();
		panel.add(box);
		RootPanel.get().add(panel);
		// Only an exact name selects an element; a prefix such as "Juj" gives null.
		box.getSuggestBox().setText("Jujuy");
		assertEquals(Long.valueOf(2), box.getSelectedElement().getId());
		box.getSuggestBox().setText("Juj");
		assertNull(box.getSelectedElement());
		// setLista replaces the list used for both suggestions and matching: "Jujuy" stops
		// matching and "Tucuman" starts.
		box.setLista(Arrays.asList(new IdName(Long.valueOf(3), "Tucuman")));
		final List<String> sugeridos = new ArrayList<String>();
		// The list is checked right after the request, so the oracle answers synchronously here.
		box.getSuggestBox().getSuggestOracle().requestSuggestions(new SuggestOracle.Request("Tu"),
				new SuggestOracle.Callback() {
					public void onSuggestionsReady(SuggestOracle.Request request, SuggestOracle.Response response) {
						for (SuggestOracle.Suggestion sugerencia : response.getSuggestions()) {
							sugeridos.add(sugerencia.getReplacementString());
						}
					}
				});
		assertEquals(Arrays.asList("Tucuman"), sugeridos);
		box.getSuggestBox().setText("Jujuy");
		assertNull(box.getSelectedElement());
		box.getSuggestBox().setText("Tucuman");
		assertEquals("Tucuman", box.getSelectedElement().getName());
	}

	public void testMathUtils() {
		// truncate drops digits toward zero (-2.567 to -2.56). round takes halves away from zero
		// (2.345 to 2.35, -2.345 to -2.35) and turns 0.004 into 0.0 at two places. The 1e-9 delta
		// absorbs double error.
		assertEquals(2.56, MathUtils.truncate(2.567, 2), 1e-9);
		assertEquals(-2.56, MathUtils.truncate(-2.567, 2), 1e-9);
		assertEquals(2.35, MathUtils.round(2.345, 2), 1e-9);
		assertEquals(-2.35, MathUtils.round(-2.345, 2), 1e-9);
		assertEquals(0.0, MathUtils.round(0.004, 2), 1e-9);
	}

	/**
	 * Swaps the page's query string without reloading and returns the old one, which may be empty.
	 */
	private static native String cambiarQuery(String query) /*-{
		var anterior = $wnd.location.search;
		$wnd.history.replaceState(null, "", query);
		return anterior;
	}-*/;

	public void testGetUrlParameter() {
		// "+" decodes to a space, a name without "=" gives an empty string, and an absent name
		// gives null.
		String anterior = cambiarQuery("?nombre=Juan+Perez&solo&id=7");
		try {
			assertEquals("Juan Perez", WindowUtils.getUrlParameter("nombre"));
			assertEquals("", WindowUtils.getUrlParameter("solo"));
			assertEquals("7", WindowUtils.getUrlParameter("id"));
			assertNull(WindowUtils.getUrlParameter("otro"));
		} finally {
			// An empty URL resolves to the current one and would keep the test query, so "?" is
			// used to clear it.
			cambiarQuery(anterior.length() > 0 ? anterior : "?");
		}
	}

	/**
	 * The first listener removes itself during the first fire, yet the second still runs in that
	 * same round; the second fire reaches only the second listener.
	 */
	public void testDoubleClickListenerCollection() {
		final List<String> llamados = new ArrayList<String>();
		final DoubleClickListenerCollection listeners = new DoubleClickListenerCollection();
		listeners.add(new DoubleClickListener() {
			public void onDoubleClick(Widget sender) {
				llamados.add("primero");
				listeners.remove(this);
			}
		});
		listeners.add(new DoubleClickListener() {
			public void onDoubleClick(Widget sender) {
				llamados.add("segundo");
			}
		});
		listeners.fireDoubleClick(null);
		listeners.fireDoubleClick(null);
		assertEquals(Arrays.asList("primero", "segundo", "segundo"), llamados);
	}
}
