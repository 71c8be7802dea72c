/*
 * Shows a modal dialog that collects the path of one class file, two options that exclude each
 * other, and a list of class path entries (directories, jar or zip files). When a BlueJ
 * environment is given, the list is prefilled with the jar and zip files in the userlib directory.
 * The static entry method builds the dialog and blocks while it is visible. If the ok flag is set,
 * it reads the inputs through getQuelltextPfadEncodingUmgebung and getKlassenPfade, then disposes
 * the dialog. The OK button only closes the dialog when the chosen path ends in ".class"; Abbruch
 * closes it with ok false.
 */
package view.dialoge;

import bluej.extensions.BlueJ;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Benutzerdialog zur Eingabe der Daten fuer Import von Class-Dateien.
 */
public class JavaClassAuswahlDialog extends JDialog
    {
    /**
     * Static, so it is shared by every dialog instance and call; getPfad and getJar each set the
     * selection mode before showing it, and it keeps its current directory between calls.
     */
    private static JFileChooser klassenPfadSucher = new JFileChooser();

    private final JPanel contentPanel = new JPanel();

    /**
     * Shows model; it is bound to model through setModel after each change or prefill.
     */
    private JList<String> list;

    // Klassenpfade, in denen nach den Definitionen von Oberklassen gesucht wird, falls diese nicht in derselben Klassendatei mit definiert sind.
    private DefaultListModel<String> model = new DefaultListModel<String>();

    /**
     * Set to true only by the OK handler once the path ends in ".class"; read after setVisible
     * returns.
     */
    private boolean ok;

    
    /**
     * Its text becomes slot 0 of the result and is set only by the class file button.
     */
    private JTextField tQuelle;

    
    /**
     * Selected at start; because it shares buttonGroup with the other checkbox, at most one of the
     * two is selected at a time.
     */
    private JCheckBox chckbxImportAufGewhlte;

    
    /**
     * Not selected at start; selecting it deselects the other checkbox through buttonGroup.
     */
    private JCheckBox chckbxQuellenAusGleichem;

    
    
    /*
     * Uebernimmt die Initialisierung des Dialogs und startet die modale Dialoginteraktion.
     * Der Benutzer kann in diesem Dialog die fuer den Strukturimport benoetigten Datei- und Pfadangaben eintragen.
     *  
     *  @param x              - x-Position des Dialogs
     *  @param y              - y-Position des Dialogs
     *  @param bluej          - Umgebung der BlueJ-Erweiterung ermoeglicht u.a. Zugriff auf userlib-Verzeichnis
     *         		         fuer die Suche weiterer Klassen
     *  @return String[][] enthaelt die Dateipfade und Einstellungen: Quelltext-Pfad, leerer Eintrag, Auswahlstatus der beiden Optionen, sowie die Klassenpfade; null bei Abbruch
     */
    public static String[][] getKlassenpfadeUeberDialog( final int x ,final int y, final BlueJ bluej )
	    {
	  	// The dialog is modal, so setVisible blocks here until OK or Abbruch hides it.
	  	JavaClassAuswahlDialog kpd = new JavaClassAuswahlDialog( x, y, bluej );
	    kpd.setVisible( true );
	    String[][] ergebnis = null;
	    if( kpd.ok )
	    	{
	    	// Row 0 holds the four settings strings and row 1 holds the class path entries, e.g.
	    	// {{"/p/A.class", "", "true", "false"}, {"/lib/x.jar"}}.
	    	ergebnis = new String[2][];
	    	ergebnis[0] = kpd.getQuelltextPfadEncodingUmgebung();
		    ergebnis[1] = kpd.getKlassenPfade();
	    	}
	    // The inputs are read before dispose, which releases the window after its fields have been
	    // copied out.
	    kpd.dispose();
	    return ergebnis;
	    }

	/**
	 * Eingabe bei der Dialogbedienung in String-Form bereitstellen.
	 */
	public String[] getQuelltextPfadEncodingUmgebung()
	    {
		// Slot 1 is always the empty string. Slots 2 and 3 become "true" or "false" through string
		// concatenation, so the defaults give {path, "", "true", "false"}.
		String[] pfad = new String[4];
	    pfad[0] = tQuelle.getText();
	    pfad[1] = "";
	    pfad[2] = (chckbxImportAufGewhlte.isSelected()) + "";
	    pfad[3] = (chckbxQuellenAusGleichem.isSelected()) + "";

	    
		return pfad;
	    }


	/**
	 * Launch the application.
	 */
	public static void main(String[] args)
	    {
	    
	    try
		    {
		    // With null for BlueJ, the constructor skips the userlib prefill, so the dialog can
		    // run on its own.
		    JavaClassAuswahlDialog dialog = new JavaClassAuswahlDialog( 100, 100, null );
            // Nothing reads the result here; closing the window disposes it.
            dialog.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		    dialog.setVisible( true );
		    } catch( Exception e )
		    {
		    e.printStackTrace();
		    }
	    }

	/**
	 * Konvertiere Liste mit Pfadangaben in Array der Pfade.
	 */
	public String[] getKlassenPfade()
	    {
	    // Copies the entries in list order. The result is an empty array, not null, when the list
	    // is empty.
	    String[] ergebnis = new String[model.getSize()];
	    for( int i = 0; i < model.getSize(); i++ )
		    {
		    ergebnis[i] = model.elementAt( i );
		    }
	    return ergebnis;
	    }


	/**
	 * Create the dialog.
	 */
	public JavaClassAuswahlDialog( final int x ,final int y, final BlueJ bluej )
	    {
	    setResizable(true);
		setModal(true);
	    setTitle( "Import von Klassen über Class-Dateien" );
	    // Places the dialog at the given position with a fixed starting size of 526 by 509 pixels.
	    setBounds( x, y, 526, 509 );
	    getContentPane().setLayout( new BorderLayout() );
	    contentPanel.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
	    getContentPane().add( contentPanel, BorderLayout.CENTER );
	    GridBagLayout gbl_contentPanel = new GridBagLayout();
	    // Two equally weighted columns; only row 5 puts separate buttons in them, and every other
	    // row spans both with gridwidth 2.
	    gbl_contentPanel.columnWeights = new double[]{1.0, 1.0};
	    gbl_contentPanel.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
	    contentPanel.setLayout( gbl_contentPanel );
	    {
	    JButton btnClassDateiWaehlen = new JButton( "Class-Datei wählen" );
	    GridBagConstraints gbc_btnClassDateiWaehlen = new GridBagConstraints();
	    gbc_btnClassDateiWaehlen.gridwidth = 2;
	    gbc_btnClassDateiWaehlen.anchor = GridBagConstraints.WEST;
	    gbc_btnClassDateiWaehlen.fill = GridBagConstraints.BOTH;
	    gbc_btnClassDateiWaehlen.insets = new Insets( 0, 0, 5, 0 );
	    gbc_btnClassDateiWaehlen.gridx = 0;
	    gbc_btnClassDateiWaehlen.gridy = 0;
	    contentPanel.add( btnClassDateiWaehlen, gbc_btnClassDateiWaehlen );
	    btnClassDateiWaehlen.addActionListener( new ActionListener()
		    {
		    public void actionPerformed( ActionEvent event )
			    {
		    	// bestimmeQuellpfad returns null on cancel or when the path does not end in
		    	// ".class"; the field then keeps its previous text.
		    	String pfad = bestimmeQuellpfad();
		    	if( pfad != null )
		    		{
		    		tQuelle.setText( pfad );
		    		}
			    }
		    } );
	    }

	    {
	    tQuelle = new JTextField();
	    GridBagConstraints gbc_tQuelle = new GridBagConstraints();
	    gbc_tQuelle.fill = GridBagConstraints.BOTH;
	    gbc_tQuelle.insets = new Insets( 0, 0, 5, 0 );
	    gbc_tQuelle.gridwidth = 2;
	    gbc_tQuelle.gridx = 0;
	    gbc_tQuelle.gridy = 1;
	    contentPanel.add( tQuelle, gbc_tQuelle );
	    tQuelle.setHorizontalAlignment( SwingConstants.LEFT );
	    // Not editable, so the text can only come from the class file chooser.
	    tQuelle.setEditable( false );
	    tQuelle.setColumns( 10 );
	    }
	    {
	    chckbxImportAufGewhlte = new JCheckBox( "Import auf gewählte Datei beschränken" );
	    GridBagConstraints gbc_chckbxImportAufGewhlte = new GridBagConstraints();
	    gbc_chckbxImportAufGewhlte.fill = GridBagConstraints.BOTH;
	    gbc_chckbxImportAufGewhlte.insets = new Insets( 0, 0, 5, 0 );
	    gbc_chckbxImportAufGewhlte.gridwidth = 2;
	    gbc_chckbxImportAufGewhlte.gridx = 0;
	    gbc_chckbxImportAufGewhlte.gridy = 2;
	    contentPanel.add( chckbxImportAufGewhlte, gbc_chckbxImportAufGewhlte );
	    // buttonGroup is declared further down, but as an instance field initializer it is already
	    // created before this constructor body runs.
	    buttonGroup.add( chckbxImportAufGewhlte );
	    chckbxImportAufGewhlte.setSelected( true );
	    }

	    chckbxQuellenAusGleichem = new JCheckBox( "Class-Dateien aus gleichem Verzeichnis importieren" );
	    GridBagConstraints gbc_chckbxQuellenAusGleichem = new GridBagConstraints();
	    gbc_chckbxQuellenAusGleichem.anchor = GridBagConstraints.WEST;
	    gbc_chckbxQuellenAusGleichem.fill = GridBagConstraints.BOTH;
	    gbc_chckbxQuellenAusGleichem.insets = new Insets( 0, 0, 5, 0 );
	    gbc_chckbxQuellenAusGleichem.gridwidth = 2;
	    gbc_chckbxQuellenAusGleichem.gridx = 0;
	    gbc_chckbxQuellenAusGleichem.gridy = 3;
	    contentPanel.add( chckbxQuellenAusGleichem, gbc_chckbxQuellenAusGleichem );
	    // Joining the same group makes the two options exclude each other.
	    buttonGroup.add( chckbxQuellenAusGleichem );
	    {
	    	JScrollPane scrollPane = new JScrollPane();
	    	GridBagConstraints gbc_scrollPane = new GridBagConstraints();
	    	gbc_scrollPane.fill = GridBagConstraints.BOTH;
	    	gbc_scrollPane.insets = new Insets( 0, 0, 5, 0 );
	    	gbc_scrollPane.gridwidth = 2;
	    	gbc_scrollPane.gridx = 0;
	    	gbc_scrollPane.gridy = 4;
	    	contentPanel.add( scrollPane, gbc_scrollPane );
	    	scrollPane.setViewportBorder( new TitledBorder( UIManager.getBorder( "TitledBorder.border" ), "Klassenpfad hinzufügen (optional)", TitledBorder.LEFT, TitledBorder.TOP, null, new Color( 0, 0, 0 ) ) );
	    	list = new JList<String>();
	    	scrollPane.setViewportView( list );
	    	// Single selection lets the remove button delete exactly one entry.
	    	list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
	    	}
	    {
	    JButton btnFgeJardateiHinzu = new JButton( "Füge Pfad oder Jar-Datei hinzu" );
	    GridBagConstraints gbc_btnFgeJardateiHinzu = new GridBagConstraints();
	    gbc_btnFgeJardateiHinzu.fill = GridBagConstraints.BOTH;
	    gbc_btnFgeJardateiHinzu.anchor = GridBagConstraints.NORTHWEST;
	    gbc_btnFgeJardateiHinzu.insets = new Insets( 0, 0, 0, 5 );
	    gbc_btnFgeJardateiHinzu.gridx = 0;
	    gbc_btnFgeJardateiHinzu.gridy = 5;
	    contentPanel.add( btnFgeJardateiHinzu, gbc_btnFgeJardateiHinzu );
	    btnFgeJardateiHinzu.addActionListener( new ActionListener()
	    {
	    public void actionPerformed( ActionEvent event )
		    {
		    // getJar returns null on cancel or when the canonical path cannot be determined.
		    String neu = getJar();
		    if( neu != null )
			    {
			    // Duplicates are found by exact string comparison. Both chooser entries and
			    // userlib entries are canonical paths, so one file picked twice matches.
			    for( int i = 0; i < model.getSize(); i++ )
				    {
				    if( neu.equals( model.get( i ) ) )
					    {
					    return;
					    }
				    }
			    model.addElement( neu );
			    list.setModel( model );
			    }
		    }
	    } );
	    }
	    {
	    JButton btnEntfernePfad = new JButton( "Entferne Eintrag" );
	    GridBagConstraints gbc_btnEntfernePfad = new GridBagConstraints();
	    gbc_btnEntfernePfad.fill = GridBagConstraints.BOTH;
	    gbc_btnEntfernePfad.anchor = GridBagConstraints.NORTHWEST;
	    gbc_btnEntfernePfad.gridx = 1;
	    gbc_btnEntfernePfad.gridy = 5;
	    contentPanel.add( btnEntfernePfad, gbc_btnEntfernePfad );
	    btnEntfernePfad.addActionListener( new ActionListener()
		    {
		    public void actionPerformed( ActionEvent e )
			    {
			    // getSelectedIndex is -1 when nothing is selected, so the button then does
			    // nothing.
			    if( list.getSelectedIndex() >= 0 )
				    {
				    model.remove( list.getSelectedIndex() );
				    list.setModel( model );

				    }
			    }
		    } );
	    }
	    // Only jar and zip files directly inside userlib are added. The list is bound to the model
	    // even when none are found.
	    if( bluej != null )
		    {
		    String[] userlibjars = getJarsAusUserlib( bluej );
		    // null means the userlib directory could not be listed.
		    if( userlibjars != null && userlibjars.length > 0 )
			    {
			    for( String jar : userlibjars )
				    {
				    model.addElement( jar );
				    }
			    }
		    list.setModel( model );
		    }
	    {
	    JPanel buttonPane = new JPanel();
	    buttonPane.setLayout( new FlowLayout( FlowLayout.RIGHT ) );
	    getContentPane().add( buttonPane, BorderLayout.SOUTH );
	    {
	    JButton okButton = new JButton( "OK" );
	    okButton.addActionListener( new ActionListener()
		    {
		    public void actionPerformed( ActionEvent event )
			    {
			    // Only the suffix is checked, without regard to case: "A.CLASS" is accepted, and
			    // empty text is rejected.
			    if( tQuelle.getText() != null && tQuelle.getText().toLowerCase().endsWith( ".class" ) )
				    {
					    ok = true;
					    // Hiding the dialog ends the blocking setVisible call in
					    // getKlassenpfadeUeberDialog.
					    setVisible( false );
				    }

				else
					{
				    // The dialog stays open and ok keeps its value.
				    JOptionPane.showMessageDialog( JavaClassAuswahlDialog.this,  "Bitte wählen Sie die Class-Datei für den Import aus." );
				    return;
					}
			    }
		    } );
	    okButton.setActionCommand( "OK" );
	    buttonPane.add( okButton );
	    // Pressing Enter in the dialog triggers OK.
	    getRootPane().setDefaultButton( okButton );
	    }
	    {
	    JButton cancelButton = new JButton( "Abbruch" );
	    cancelButton.addActionListener( new ActionListener()
		    {
		    public void actionPerformed( ActionEvent e )
			    {
			    // Closing through the window frame also hides the dialog, since hiding is the
			    // JDialog default close operation, and ok keeps its false value.
			    ok = false;
				setVisible( false );
			    }
		    } );
	    cancelButton.setActionCommand( "Cancel" );
	    buttonPane.add( cancelButton );
	    }
	    }

	    }

	/***
	 * Benutzer auffordern, den Pfad zu waehlen, in dem nach Java-Klassen gesucht wird.
	 * 
	 * @return gewaehlter Pfad oder null
	 */
	public String getPfad()
	    {
	    String dir = null;

	    // Only directories can be chosen here; the result is the canonical path or null on cancel
	    // or IOException.
	    klassenPfadSucher.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
	    int returnVal = klassenPfadSucher.showOpenDialog( this );

	    if( returnVal == JFileChooser.APPROVE_OPTION )
		    {
		    try
			    {
				// getCanonicalPath resolves relative parts; if it throws, dir stays null.
				dir = klassenPfadSucher.getSelectedFile().getCanonicalPath();
			    } catch( IOException e )
			    {
			    e.printStackTrace();
			    }
		    }
	    return dir;
	    }

	/**
	 * Benutzer durch FileChooser nach Jar-Datei suchen lassen.
	 * 
	 * @return gewaehlte Datei bzw. gewaehltes Verzeichnis oder null
	 */
	public String getJar()
	    {
	    String dir = null;

	    // Directories pass the filter so the user can navigate and pick a folder; .jar and .zip
	    // match without regard to case.
	    klassenPfadSucher.setFileFilter( new FileFilter()
		    {

		    public boolean accept( File f )
			    {
			    if( f.isDirectory() || f.getName().toLowerCase().endsWith( ".jar" ) || f.getName().toLowerCase().endsWith( ".zip" ) )
				    {
					return true;
				    } else
				    {
				    return false;
				    }
			    }

		    public String getDescription()
			    {
			    return "Jar-Dateien";
			    }
		    } );

	    // Files and directories are both selectable, so a class folder can be added as well as an
	    // archive.
	    klassenPfadSucher.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES );
	    int returnVal = klassenPfadSucher.showOpenDialog( this );

	    if( returnVal == JFileChooser.APPROVE_OPTION )
		    {
		    try
			    {
				dir = klassenPfadSucher.getSelectedFile().getCanonicalPath();
			    } catch( IOException e )
			    {
			    e.printStackTrace();
			    }
		    }

	    return dir;
	    }

	/**
	 * Bestimme eine Reihe von Jars im "userlib"-Verzeichnis.
	 * 
	 * @param meinBlueJ
	 * @return Pfade der Jar- und Zip-Dateien oder null, falls das Verzeichnis nicht gelesen werden kann
	 */
	public String[] getJarsAusUserlib( BlueJ meinBlueJ )
	    {
	    // userlib is looked up directly under the BlueJ system library directory.
	    File userLibDir = new File( meinBlueJ.getSystemLibDir(), "userlib" );
	    File[] files = userLibDir.listFiles();
	    // listFiles returns null when the path is not a directory or cannot be read.
	    if( files == null )
		    {
		    return null;
		    }

	    ArrayList<String> jarUndZip = new ArrayList<String>();
	    for( int index = 0; index < files.length; index++ )
		    {
		    try
			    {
			    // Only direct children are checked, with no recursion into subdirectories. An
			    // entry whose canonical path fails is printed and skipped.
			    if( files[index].getCanonicalPath().toLowerCase().endsWith( ".jar" ) || files[index].getCanonicalPath().toLowerCase().endsWith( ".zip" ) )
				    {
					jarUndZip.add( files[index].getCanonicalPath() );
				    }
			    } catch( IOException e )
			    {
			    e.printStackTrace();
			    }
		    }

	    // The entries keep the order returned by listFiles, which the platform does not define.
	    String[] jar = new String[jarUndZip.size()];
	    for( int index = 0; index < jar.length; index++ )
		    {
		    jar[index] = jarUndZip.get( index );
		    }

	    return jar;
	    }
	
	/**
	 * A second static chooser used only for class files, so its directory and filter are kept
	 * apart from klassenPfadSucher.
	 */
	private static final JFileChooser fc = new JFileChooser();
	private final ButtonGroup buttonGroup = new ButtonGroup();


	  /**
	   * Benutzer die zu importierende Class-Datei waehlen lassen.
	   * 
	   * @return Pfad der Class-Datei oder null
	   */
	  public String bestimmeQuellpfad()
	      {
		  String dateipfad = null;
	      try
		      {
		      // A new filter replaces the previous one on each call; directories pass so the user
		      // can navigate.
		      fc.setFileFilter( new FileFilter() {

				@Override
				public boolean accept(File f)
				{
					if (f.isDirectory() || f.getName().toLowerCase().endsWith(".class"))
		        		return true;
		        	else 
		        		return false;
				}

				@Override
				public String getDescription() {
					return "*.class";
				}
		      });
		      

		      int returnVal = fc.showOpenDialog( this );

		      if( returnVal == JFileChooser.APPROVE_OPTION )
			      {
		    	  // If getCanonicalPath throws, dateipfad is still null and the method returns
		    	  // null at its end.
		    	  dateipfad = fc.getSelectedFile().getCanonicalPath();
		    	  // The filter only limits what is listed, and a typed name can still be returned,
		    	  // so the suffix is checked again; e.g. "/p/A.txt" yields null.
		    	  if (dateipfad.toLowerCase().endsWith(".class"))
		    			  return dateipfad;
		    	  else return null;
			      }

		      } catch( Exception exc )
		      {
		      // Any failure is printed and the method falls through to return dateipfad.
		      exc.printStackTrace();
		      }
	      
	      // Reached on cancel, or after an exception, where dateipfad is null unless it was set
	      // before the exception occurred; a successful ".class" choice returns earlier.
	      return dateipfad;
	      }



	
}
