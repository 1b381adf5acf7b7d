/*
 * Lets the user pick a file through a chooser button and shows the chosen path in a read-only text
 * field. A JFileChooser is built on a background thread as soon as the item is created, and the
 * first click waits for it and then configures it once. The selected File is kept in fileName. The
 * verifier requires fileName to be non-null, the acceptor passes it to the consumer, and the
 * reloader re-reads it from the supplier.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Color;
import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleErrorDialog;

public class SimpleFileNameConfig implements IConfigItem {
    private File fileName;
    private FileNameExtensionFilter filter = null;
    private final JComponent tab;
    private final JTextField tf;

    public SimpleFileNameConfig(IConfigDialog owner, JComponent tab, String name,
                                Consumer<File> write, Supplier<File> read, int width )
    {
        // futureFileChooser is already set here because field initializers run before the
        // constructor body; shutdown lets the single worker thread end after building the chooser.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(futureFileChooser);
        executor.shutdown();

        this.tab = tab;
        tf = new JTextField();
        setFieldUiParameters(tf);
        tf.setColumns( 30 );
        tf.setEditable(false);
        load( read );

        owner.addAcceptor( () -> {
            write.accept(fileName);
            return true;
        });
        owner.addReloader(  () ->  load( read ) );
        owner.addVerifier(  () ->  fileName != null );

        JButton button = new JButton("Выбрать");
        button.addActionListener( a -> selectFile() );

        tab.add( makeHorizontalBox(tf, button, name, width ) );
    }

    /**
     * Holds the chooser being built off the dialog thread; makeFileChooser blocks on it the first
     * time it is needed.
     */
    private final FutureTask<JFileChooser> futureFileChooser = new FutureTask<>(JFileChooser::new);
    private JFileChooser fc;

    private void selectFile() {
        try {
            makeFileChooser();
        } catch (InterruptedException | ExecutionException e) {
            new SimpleErrorDialog( GlobalState.getMf(), "Не могу обратиться к файлам: "+e.getLocalizedMessage(), "Ошибка");
            return;
        }

        int returnVal = fc.showOpenDialog(tab);
        // Cancel or an error keeps the previous file and text.
        if( returnVal != JFileChooser.APPROVE_OPTION ) {
            return; // cancelled
        }

        fileName = fc.getSelectedFile();
        tf.setText(fileName.toString());
    }

    private void load( Supplier<File> read )
    {
        fileName = read.get();
        if( fileName != null ) {
            tf.setText( fileName.toString() );
        } else {
            tf.setText("(не указан)");
        }
    }

    private void makeFileChooser() throws InterruptedException, ExecutionException {
        // Configuration runs only once, so a filter or file set after the first click does not
        // reach the chooser.
        if( fc != null) return;

        fc = futureFileChooser.get();
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        fc.setCurrentDirectory(new File("."));
        if( fileName != null ) { // preset
            fc.setSelectedFile(fileName);
        }
        fc.setAcceptAllFileFilterUsed(true);
        if( filter != null) {
            fc.setFileFilter(filter);
        }
        fc.setForeground(Color.black);
    }

    public void setFilter(FileNameExtensionFilter filter) {
        this.filter = filter;
    }
}
