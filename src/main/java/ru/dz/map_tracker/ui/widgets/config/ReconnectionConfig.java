/*
 * Adds three number spinners to a dialog tab for reconnection settings: retry count, retry delay
 * in seconds, and the timeout for incoming messages. All three read and write one
 * ReconnectionSettings object, fetched once from the getter. The retry-count spinner gets a custom
 * text editor. It shows 0 as an "infinite" label, strips non-digit characters from typed text, and
 * rejects values outside the spinner's range.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

import ru.dz.map_tracker.api.pojo.ReconnectionSettings;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class ReconnectionConfig {
    final IConfigDialog owner;
    final JComponent tab;
    final Consumer<ReconnectionSettings> settingsSetter;
    final Supplier<ReconnectionSettings> settingsGetter;

    public ReconnectionConfig(IConfigDialog owner, JComponent tab,
                              Consumer<ReconnectionSettings> settingsSetter,
                              Supplier<ReconnectionSettings> settingsGetter) {
        this.owner = owner;
        this.tab = tab;
        this.settingsSetter = settingsSetter;
        this.settingsGetter = settingsGetter;

        init();
    }

    private void init() {

        // Fetched once; every spinner lambda captures this same object and changes it directly.
        ReconnectionSettings settings = settingsGetter.get();

        // Range 0 to 1000 in steps of 1. The spinner's double becomes an int with intValue, and
        // the last argument is a callback that customizes this spinner's editor.
        new SimpleSpinnerConfig( owner, tab, "Попыток переподключения",
                0, 1000, 1.0,
                a->settings.setRetryAmount(a.intValue()),
                ()->(double)settings.getRetryAmount(),
                ReconnectionConfig::setCustomRendererForRetryAmount);

        // The delay range starts at 1, so 0 cannot be chosen here.
        new SimpleSpinnerConfig( owner, tab, "Задержка переподключения (сек.)",
                1, 1000, 1.0,
                a->settings.setRetryDelaySeconds(a.intValue()),
                ()->(double)settings.getRetryDelaySeconds());

        // Kept in a variable so its spinner can get a tooltip. The tooltip says 0 turns off
        // timeout-based reconnection and advises against values under 15 seconds.
        SimpleSpinnerConfig timeoutConfig = new SimpleSpinnerConfig( owner, tab,
                "Переподключаться если нет сообщений от устройства (сек.)",
                0, 1000, 1.0,
                a->settings.setIncomingMessageTimeoutSeconds(a.intValue()),
                ()->(double)settings.getIncomingMessageTimeoutSeconds());

        timeoutConfig.spinner.setToolTipText("<html>Установите 0 что бы отключить переподключение по таймауту<br/>Не рекомендуется устанавливать значение менее 15 секунд</html>");
    }

    /**
     * Throws ParseException, carrying the original text, when the value lies outside the model's
     * bounds. A bound that is not a Number is ignored. For example, with a maximum of 1000, a
     * value of 1500 is rejected.
     */
    private static void checkRetryAmountBounds(JSpinner spinner, double value, String text) throws ParseException {
        SpinnerNumberModel model = (SpinnerNumberModel) spinner.getModel();
        Object min = model.getMinimum();
        Object max = model.getMaximum();
        if ((min instanceof Number && value < ((Number) min).doubleValue())
                || (max instanceof Number && value > ((Number) max).doubleValue())) {
            throw new ParseException(text, 0);
        }
    }

    private static void setCustomRendererForRetryAmount(JSpinner spinner) {
        JSpinner.NumberEditor editor = new JSpinner.NumberEditor(spinner);
        spinner.setEditor(editor);
        final String zeroString = "(Бесконечно) 0";
        final JFormattedTextField textField = editor.getTextField();
        // When focus leaves, valid text is committed to the spinner value rather than reverted.
        textField.setFocusLostBehavior( JFormattedTextField.COMMIT );
        textField.setFormatterFactory(new DefaultFormatterFactory(new DefaultFormatter() {
            @Override
            public String valueToString(Object value) throws ParseException {
                if (value instanceof Number) {
                    Number numValue = (Number) value;
                    String valueString = String.valueOf(numValue.intValue());

                    if (numValue.intValue() == 0) {
                        valueString = zeroString;
                    }

                    return valueString;
                }

                return super.valueToString(value);
            }

            @Override
            public Object stringToValue(String string) throws ParseException {
                spinner.getModel().getValue();

                // The zero label converts back to 0.
                if (zeroString.equals(string)) {
                    return 0d;
                }

                // Non-digit characters are stripped and the cleaned value is applied now
                String out = extractDigits(string);
                // Text with non-digits, for example "12a", becomes 12 and the field text is
                // reformatted on a later event cycle; text with no digits at all is rejected.
                if (!out.equals(string)) {
                    if (out.isEmpty()) {
                        throw new ParseException(string, 0);
                    }
                    final Double parsed = Double.valueOf(out);
                    // For example, "1a500" becomes 1500, which fails against a maximum of 1000.
                    // Likewise "-5" loses its minus sign and becomes 5, and "2.5" becomes 25.
                    checkRetryAmountBounds(spinner, parsed, string);
                    SwingUtilities.invokeLater(()-> textField.setValue( parsed ));
                    return parsed;
                }

                // Text made only of digits goes through the default conversion, and numeric
                // results get the same bounds check.
                Object value = super.stringToValue(string);
                if (value instanceof Number) {
                    checkRetryAmountBounds(spinner, ((Number) value).doubleValue(), string);
                }
                return value;
            }

            // Keeps only characters for which Character.isDigit is true, in their original order.
            public static String extractDigits(String input) {
                StringBuilder digits = new StringBuilder();
                for (char c : input.toCharArray()) {
                    if (Character.isDigit(c)) {
                        digits.append(c);
                    }
                }
                return digits.toString();
            }
        }));

        // Clicking the zero label swaps it for "0" so the number can be edited.
        textField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);
                String text = textField.getText();
                if(zeroString.equals(text)) {
                    textField.setText("0");
                }
            }
        });

        // Focus shows "0" in place of the label for editing, and leaving a field that reads
        // exactly "0" puts the label back.
        textField.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                String text = textField.getText();
                if(zeroString.equals(text)) {
                    textField.setText("0");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String text = textField.getText();
                if("0".equals(text)) {
                    textField.setText(zeroString);
                }
            }
        });

        // Whenever the model value becomes 0, for example by stepping down from 1, the text is set
        // to the zero label at once.
        spinner.addChangeListener(e -> {
            if (((Number) spinner.getValue()).intValue() == 0) {
                textField.setText(zeroString);
            }
        });
    }
}
