package cz.gardalin.bio.gui.tabs;

import java.awt.Container;

import javax.swing.JScrollPane;

public abstract class Tab extends JScrollPane {

	private static final long serialVersionUID = 1L;
	private String name;
	
	public Tab(String name){
		super();
		this.name=name;
	}
	
	/**
	 * Overrides Component.getName with the name given to the constructor.
	 */
	public String getName(){
		return this.name;
	}
	
	/**
	 * Places the content inside the viewport, so this pane scrolls it.
	 */
	public void setTabContent(Container comp){
		// Tabs have only one component and this is within the JViewport
		this.getViewport().add(comp);
	}
}
