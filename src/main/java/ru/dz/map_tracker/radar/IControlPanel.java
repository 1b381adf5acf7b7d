package ru.dz.map_tracker.radar;

public interface IControlPanel{
    /**
     * @return Device name, displayed to user.
     */
    String getDeviceName();

    /**
     * The default help file is the implementing class's simple name plus ".html", so renaming the
     * class changes which file is looked up.
     */
    default String getHelpFileName(){ return this.getClass().getSimpleName() + ".html"; }


    IDevice getDevice();

}
