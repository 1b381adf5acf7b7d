/*
 * Frame length shared by the Pelco-D encoder and decoder.
 */
package ru.dz.map_tracker.api.pelcod;

public interface PelcoDDefs {

    int PELCO_D_PACKET_SIZE = 7;
}
