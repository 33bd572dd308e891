/*
 * Tests the client RPC helpers, both against a real servlet and in isolation: the wait window's
 * nested show and hide, DefaultWaitCallback's two failure paths, the list box callbacks, a combo
 * filter loaded over RPC, and the call order of OrderedAsyncCallBackDecorator. Llamados swaps
 * WaitWindow's static listener collection for a fresh one, so each test counts only its own start
 * and finish events. The asynchronous tests hold the runner with delayTestFinish and end it with
 * finishTest from the innermost callback.
 */
package ar.com.ralteza.gwt.commons.client.service;

import static ar.com.ralteza.gwt.commons.client.Eventos.capturarAlertas;
import static ar.com.ralteza.gwt.commons.client.Eventos.ultimaAlerta;
import static ar.com.ralteza.gwt.commons.client.widget.WidgetTest.item;

import ar.com.ralteza.gwt.commons.client.dto.IdName;
import ar.com.ralteza.gwt.commons.client.exception.RpcExceptionMessages;
import ar.com.ralteza.gwt.commons.client.widget.LabeledComboBoxFilter;
import ar.com.ralteza.gwt.commons.client.widget.LabeledTextBoxFilter;
import ar.com.ralteza.gwt.commons.client.widget.ListBox;
import ar.com.ralteza.gwt.commons.client.widget.dialog.ErrorDialog;
import ar.com.ralteza.gwt.commons.client.window.WaitWindow;

import com.google.gwt.core.client.GWT;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RpcTest extends GWTTestCase {

	// The server numbers names from 1 in array order, so the filters below see Salta as 1, Jujuy
	// as 2 and Tucuman as 3.
	private static final String[] PROVINCIAS = {"Salta", "Jujuy", "Tucuman"};

	public String getModuleName() {
		return "ar.com.ralteza.gwt.commons.CommonsTest";
	}

	/** Counts the wait window's start and finish calls. */
	static class Llamados implements CallListener {
		int inicios = 0;
		int fines = 0;

		/**
		 * Replacing the static collection drops listeners left by earlier tests, and both counters
		 * start at zero.
		 */
		Llamados() {
			WaitWindow.callListenerCollection = new CallListenerCollection();
			WaitWindow.callListenerCollection.add(this);
		}

		public void onStartCall() {
			inicios++;
		}

		public void onFinishCall() {
			fines++;
		}
	}

	// GWT.create returns a new proxy on each call, so one test can repoint its own proxy without
	// affecting the others.
	static ServicioPruebaAsync servicio() {
		return GWT.create(ServicioPrueba.class);
	}

	/** A popup showing on the page with that text, or null. */
	static PopupPanel popupVisible(String texto) {
		// Shown popups are attached to the root panel, so scanning its children finds them; the
		// first showing one whose text contains the string is returned.
		for (Widget w : RootPanel.get()) {
			if (w instanceof PopupPanel && ((PopupPanel) w).isShowing()
					&& w.getElement().getInnerText().contains(texto)) {
				return (PopupPanel) w;
			}
		}
		return null;
	}

	public void testFallaDelServidorEnErrorDialog() {
		// Alerts are captured so the transport failure below neither blocks the page nor is lost.
		capturarAlertas();
		final Llamados llamados = new Llamados();
		// The callback closes the wait window before its failure handling, so this one show
		// becomes one finish by the time failure runs.
		WaitWindow.show();
		delayTestFinish(20000);
		servicio().fallar("se rompio", new DefaultWaitCallback<Void>() {
			public void success(Void result) {
				fail();
			}

			public void failure(Throwable caught) {
				// The wait window is already closed here: fines is 1 before the base failure
				// handling runs.
				assertEquals(1, llamados.fines);
				// For an RpcExceptionMessages the base handling opens an ErrorDialog with the
				// server message, as checked below.
				super.failure(caught);
				assertTrue(caught instanceof RpcExceptionMessages);
				assertTrue(caught.getMessage().contains("se rompio"));
				// The trace text is the message, a newline, then the frames, including the server
				// exception as cause and GWT's RPC dispatch frame.
				String traza = ((RpcExceptionMessages) caught).getStackTraceAsString();
				assertTrue(traza.startsWith(caught.getMessage() + "\n"));
				assertTrue(traza.contains("\nCaused by: java.lang.RuntimeException: se rompio\n"));
				assertTrue(traza.contains("com.google.gwt.user.server.rpc.RPC.invokeAndEncodeResponse("));
				PopupPanel dialogo = popupVisible("se rompio");
				assertTrue(dialogo instanceof ErrorDialog);
				// Hidden so the later check for a "se rompio" popup tests only the second failure.
				dialogo.hide();

				// A fresh proxy pointed at a path nothing serves fails in transport rather than
				// with RpcExceptionMessages; no wait window was shown for it, and a hide at zero
				// is ignored.
				ServicioPruebaAsync perdido = servicio();
				((ServiceDefTarget) perdido).setServiceEntryPoint(GWT.getModuleBaseURL() + "no-existe");
				perdido.fallar("x", new DefaultWaitCallback<Void>() {
					public void success(Void result) {
						fail();
					}

					public void failure(Throwable caught) {
						super.failure(caught);
						// For that failure the base handling raises a window alert of "Error: "
						// plus the message instead of a dialog.
						assertEquals("Error: " + caught.getMessage(), ultimaAlerta());
						assertNull(popupVisible("se rompio"));
						finishTest();
					}
				});
			}
		});
	}

	// Trace: two shows give one start; the first hide leaves the window open, and the second fires
	// the finish and removes the "Cargando..." popup. The third hide at zero changes nothing,
	// since the next show counts a second start and its hide a second finish.
	public void testWaitWindow() {
		Llamados llamados = new Llamados();
		WaitWindow.show();
		WaitWindow.show();
		assertEquals(1, llamados.inicios);
		assertNotNull(popupVisible("Cargando..."));
		WaitWindow.hide();
		assertEquals(0, llamados.fines);
		WaitWindow.hide();
		assertEquals(1, llamados.fines);
		assertNull(popupVisible("Cargando..."));
		WaitWindow.hide();
		WaitWindow.show();
		assertEquals(2, llamados.inicios);
		WaitWindow.hide();
		assertEquals(2, llamados.fines);
	}

	// The callback is built with the value to select after loading, "2".
	public void testListBoxCallback() {
		final Llamados llamados = new Llamados();
		ListBox box = new ListBox("Seleccione");
		box.addItem("viejo", "9");
		final List<String> despues = new ArrayList<String>();
		ListBoxCallback callback = new ListBoxCallback(box, "2") {
			protected void afterLoadList() {
				despues.add(savedListBox.getSelectedItemText() + " " + llamados.fines);
			}
		};
		// Once the callback is built the box holds one row.
		assertEquals(1, box.getItemCount());
		WaitWindow.show();
		// Two items arrive, so the count goes to 3 with the leading row and row "2" is selected.
		// afterLoadList runs after the selection but before the wait window closes, recording "dos
		// 0".
		callback.onSuccess(Arrays.asList(item("uno", "1"), item("dos", "2")));
		assertEquals(3, box.getItemCount());
		assertEquals("2", box.getSelectedItemId());
		assertEquals(Arrays.asList("dos 0"), despues);
		assertEquals(1, llamados.fines);

		// A null list leaves the box with its single leading row.
		new ListBoxDefaultCallback(box).onSuccess(null);
		assertEquals(1, box.getItemCount());
	}

	/** A filter that loads the provinces over RPC as soon as it is built. */
	abstract static class FiltroProvincias extends LabeledComboBoxFilter {
		FiltroProvincias(boolean multiple) {
			super("Provincia", multiple, 4, true, false);
		}

		/**
		 * With both flags true the wrapped combo callback runs before this one, as
		 * testOrderedAsyncCallBackDecorator shows, so cargado sees the loaded list.
		 */
		public void init() {
			servicio().listar(PROVINCIAS, new OrderedAsyncCallBackDecorator<List<IdName>>(getCallback(), true, true) {
				protected void selfOnSuccess(List<IdName> result) {
					cargado();
				}
			});
		}

		abstract void cargado();
	}

	// An empty text filter reads as null. Each combo's initial selection is set right after
	// construction, before the RPC reply, and takes effect once the list arrives.
	public void testLabeledComboBoxFilter() {
		assertNull(new LabeledTextBoxFilter("Nombre").getValue());
		delayTestFinish(20000);
		final LabeledComboBoxFilter simple = new FiltroProvincias(false) {
			void cargado() {
				// Row 0 is the blank entry with value ""; rows 1 to 3 hold the provinces in server
				// order.
				assertEquals(0, getIndexOfValue(""));
				assertEquals(3, getIndexOfValue("3"));
				assertEquals("Tucuman", getValueToShow(3));
				assertEquals("2", getValue());
				assertEquals("Jujuy", getValueToShow());
				assertEquals(Arrays.asList("2"), getSelectedValues());
				IdName idName = (IdName) getSelectedIdNames().get(0);
				assertEquals(Long.valueOf(2), idName.getId());
				assertEquals("Jujuy", idName.getName());

				final LabeledComboBoxFilter multiple = new FiltroProvincias(true) {
					void cargado() {
						assertEquals(Arrays.asList("1", "3"), getSelectedValues());
						assertEquals("Tucuman", ((IdName) getSelectedIdNames().get(1)).getName());
						// The blank first row selected too is not an IdName.
						((com.google.gwt.user.client.ui.ListBox) campo).setItemSelected(0, true);
						// Rows 0, 1 and 3 are selected, yet only the two provinces count.
						assertEquals(2, getSelectedIdNames().size());
						finishTest();
					}
				};
				multiple.setInitialSelectedValues(Arrays.asList("1", "3"));
			}
		};
		simple.setInitialSelectedValues(Arrays.asList("2"));
	}

	public void testOrderedAsyncCallBackDecorator() {
		final List<String> orden = new ArrayList<String>();
		AsyncCallback<String> decorado = new AsyncCallback<String>() {
			public void onSuccess(String result) {
				orden.add("decorado");
			}

			public void onFailure(Throwable caught) {
				orden.add("decorado");
			}
		};
		// false,false runs the decorator's own handler before the wrapped one, and true,true runs
		// them the other way, for success and failure alike; hence propio, decorado twice, then
		// decorado, propio twice.
		for (final boolean despues : new boolean[] {false, true}) {
			OrderedAsyncCallBackDecorator<String> decorador = new OrderedAsyncCallBackDecorator<String>(decorado,
					despues, despues) {
				protected void selfOnSuccess(String result) {
					orden.add("propio");
				}

				protected void selfOnFailure(Throwable caught) {
					orden.add("propio");
				}
			};
			decorador.onSuccess("x");
			decorador.onFailure(new RuntimeException());
		}
		assertEquals(Arrays.asList("propio", "decorado", "propio", "decorado", "decorado", "propio", "decorado",
				"propio"), orden);
	}
}
