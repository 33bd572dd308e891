/*
 * GWT client tests for the dialog classes: the error dialog, the validation-errors dialog and
 * three dialog boxes with title, content, buttons and footer. They read the package-visible
 * central, button and footer panels, click their widgets and check what shows, hides or runs.
 */
package ar.com.ralteza.gwt.commons.client.widget.dialog;

import static ar.com.ralteza.gwt.commons.client.Eventos.click;

import ar.com.ralteza.gwt.commons.client.exception.RpcExceptionMessages;
import ar.com.ralteza.gwt.commons.client.util.ErrorMessage;
import ar.com.ralteza.gwt.commons.client.util.ErrorType;
import ar.com.ralteza.gwt.commons.client.widget.CustomDialog;
import ar.com.ralteza.gwt.commons.client.widget.ResizeableDialog;

import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextArea;

import java.util.Arrays;

public class DialogTest extends GWTTestCase {

	public String getModuleName() {
		return "ar.com.ralteza.gwt.commons.CommonsTest";
	}

	public void testErrorDialog() {
		// Message "Fallo" plus a two-line trace; the two extra messages make three table rows.
		RpcExceptionMessages ex = new RpcExceptionMessages("Fallo", "linea 1\nlinea 2");
		ex.addMessage("extra 1");
		ex.addMessage("extra 2");
		ErrorDialog d = new ErrorDialog("Error: ", ex);
		d.showAndCenter();
		FlexTable tabla = (FlexTable) d.centralPanel.getWidget(0);
		assertEquals(3, tabla.getRowCount());
		assertEquals("Fallo", tabla.getText(0, 0));
		assertEquals("extra 2", tabla.getText(2, 0));
		// The trace goes to a read-only text area that stays hidden until widget 0 of the button
		// row toggles it.
		TextArea traza = (TextArea) d.centralPanel.getWidget(1);
		assertEquals("linea 1\nlinea 2", traza.getText());
		assertTrue(traza.isReadOnly());
		assertFalse(traza.isVisible());
		click(d.formButtons.getWidget(0));
		assertTrue(traza.isVisible());
		click(d.formButtons.getWidget(0));
		assertFalse(traza.isVisible());
		// Widget 0 of the footer closes the dialog.
		click(d.footer.getWidget(0));
		assertFalse(d.isShowing());

		// The text-only constructor adds no trace area and hides the button row.
		ErrorDialog simple = new ErrorDialog("Error: ", "solo texto");
		assertEquals(1, simple.centralPanel.getWidgetCount());
		assertEquals("solo texto", ((FlexTable) simple.centralPanel.getWidget(0)).getText(0, 0));
		assertFalse(simple.formButtons.isVisible());
	}

	public void testValidationErrorsDialog() {
		ValidationErrorsDialog conFallo = new ValidationErrorsDialog("Validacion", Arrays.asList(
				new ErrorMessage("aviso", ErrorType.WARNING), ErrorMessage.createCampoObligatorioMessage("Nombre")));
		// The message table is wrapped in a SimplePanel; row 1 holds the required-field message,
		// after the warning.
		FlexTable tabla = (FlexTable) ((SimplePanel) conFallo.centralPanel.getWidget(0)).getWidget();
		assertEquals("Nombre Campo Obligatorio", tabla.getText(1, 0));
		// With an error present the footer holds one widget; with warnings alone it holds two, and
		// the first one continues.
		assertEquals(1, conFallo.footer.getWidgetCount());

		ValidationErrorsDialog avisos = new ValidationErrorsDialog("Validacion", Arrays.asList(
				new ErrorMessage("aviso", ErrorType.WARNING)));
		// A one-element array lets the anonymous command record that it ran.
		final boolean[] continuo = {false};
		avisos.setContinuarCommand(new Command() {
			public void execute() {
				continuo[0] = true;
			}
		});
		avisos.showAndCenter();
		assertEquals(2, avisos.footer.getWidgetCount());
		click(avisos.footer.getWidget(0));
		assertTrue(continuo[0]);
		assertFalse(avisos.isShowing());
	}

	public void testDialogosConTituloContenidoBotonesYPie() {
		CustomDialogBox box = new CustomDialogBox("Titulo");
		box.setDialogTitle("Nuevo titulo");
		assertTrue(box.getCaption().getHTML().contains("Nuevo titulo"));
		Label contenido = new Label("contenido");
		box.add(contenido);
		assertSame(box.centralPanel, contenido.getParent());
		Label boton = new Label("boton");
		box.addFormButtons(boton);
		// addFormButtons tags the button with "fpagoclose", and the button row stays hidden until
		// it is made visible.
		assertTrue(boton.getStyleName().contains("fpagoclose"));
		assertFalse(box.formButtons.isVisible());
		box.setFormButtonsVisible(true);
		assertTrue(box.formButtons.isVisible());
		Label pie = new Label("pie");
		box.addFooter(pie);
		assertSame(box.footer, pie.getParent());
		box.showAndCenter();
		assertTrue(box.isShowing());

		NexusDialog nexus = new NexusDialog("Titulo");
		nexus.setDialogTitle("Nuevo titulo");
		assertTrue(nexus.getCaption().getHTML().contains("Nuevo titulo"));
		nexus.add(contenido);
		assertSame(nexus.centralPanel, contenido.getParent());
		nexus.addFormButtons(boton);
		// Inserting at index 0 pushes the button added earlier to index 1.
		nexus.addFormButtons(new Label("primero"), 0);
		assertSame(boton, nexus.formButtons.getWidget(1));
		assertFalse(nexus.formButtons.isVisible());
		nexus.setFormButtonsVisible(true);
		assertTrue(nexus.formButtons.isVisible());
		nexus.addFooter(pie);
		assertSame(nexus.footer, pie.getParent());
		nexus.showAndCenter();
		assertTrue(nexus.isShowing());

		CustomDialog dialog = new ResizeableDialog("Titulo");
		assertTrue(dialog.getCaption().getHTML().contains("Titulo"));
		dialog.setDialogTitle("Nuevo titulo");
		assertTrue(dialog.getCaption().getHTML().contains("Nuevo titulo"));
		dialog.setWidth("300px");
		// The width goes to the style of the dialog's inner widget.
		assertEquals("300px", dialog.getWidget().getElement().getStyle().getWidth());
		dialog.add(contenido);
		dialog.addFormButtons(boton);
		// The button row is reached through the button's parent here, because the resizable
		// dialog's panels are not read directly.
		assertFalse(boton.getParent().isVisible());
		dialog.setFormButtonsVisible(true);
		assertTrue(boton.getParent().isVisible());
		dialog.addFooter(pie);
		dialog.showAndCenter();
		assertTrue(dialog.isShowing());
		assertTrue(contenido.isAttached());
		assertTrue(pie.isAttached());
		// Modal dialogs left open would swallow the clicks of later tests.
		box.hide();
		nexus.hide();
		dialog.hide();
	}
}
