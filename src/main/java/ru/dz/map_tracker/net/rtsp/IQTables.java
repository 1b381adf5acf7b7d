/*
 * Supplies luma and chroma quantization tables for building JPEG headers.
 */
package ru.dz.map_tracker.net.rtsp;

public interface IQTables {

    byte[] getLumaTable();

    byte[] getChromaTable();

}
