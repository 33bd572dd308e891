/*
 * Entry point of the example page: it adds a date picker, a province combo filled over RPC and a
 * save button. The filter and the button share one async proxy, and each shows the wait window
 * just before its call. The save call always throws on the server, so pressing the button runs the
 * failure handling of DefaultWaitCallback.
 */
package ar.com.ralteza.gwt.commons.example.client;

import ar.com.ralteza.gwt.commons.client.service.DefaultWaitCallback;
import ar.com.ralteza.gwt.commons.client.widget.LabeledComboBoxFilter;
import ar.com.ralteza.gwt.commons.client.widget.datepicker.FullDatePicker;
import ar.com.ralteza.gwt.commons.client.window.WaitWindow;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * A date picker, a list filled from the server and a call that fails on the server.
 */
public class Ejemplo implements EntryPoint {

	private static final ServicioEjemploAsync servicio = GWT.create(ServicioEjemplo.class);

	static class ProvinciaFilter extends LabeledComboBoxFilter {
		ProvinciaFilter() {
			super("Provincia", false);
		}

		public void init() {
			WaitWindow.show();
			servicio.getProvincias(getCallback());
		}
	}

	public void onModuleLoad() {
		RootPanel.get().add(new FullDatePicker(false));
		RootPanel.get().add(new ProvinciaFilter());
		RootPanel.get().add(new Button("Guardar", new ClickListener() {
			public void onClick(Widget sender) {
				WaitWindow.show();
				servicio.guardar(new DefaultWaitCallback<Void>() {
					// Left empty: guardar never returns normally on the server, so only the
					// failure path is reached.
					public void success(Void result) {
					}
				});
			}
		}));
	}
}
