package ru.dz.map_tracker.radar.finsung.detector;

/**
 * Each answer type is its request type plus one, for example 0x08/0x09, 0x0A/0x0B, 0x19/0x1A and
 * 0x1D/0x1E. The type is the first byte of every packet in both directions. The values are short
 * so they can be compared as unsigned bytes.
 */
public interface FinsungDetectorPacketType
{
    // Устройство прислало свое состояние.
    // Состояние отсылается по запросу и периодически
    // Во всех пакетах по входящему и исходящему соединениям первый байт - это тип пакета
    short PKT_TYPE_STATUS                   = (short) 0x01;  // 1

    // Устройство получило запрос на установку полос сканирования
    short PKT_TYPE_SET_PARAMETERS_REQUEST                   = (short) 0x08;  // 8
    // Устройство прислало ответ на запрос установки полос сканирования
    short PKT_TYPE_SET_PARAMETERS_ANSWER                   = (short) 0x09;  // 9


    // Устройство получило запрос полос сканирования
    short PKT_TYPE_BANDS_REQUEST                   = (short) 0x0A;  // 10
    // Устройство прислало ответ на запрос полос сканирования
    short PKT_TYPE_BANDS_ANSWER                   = (short) 0x0B;  // 11


    // Устройство получило запрос на установку времени
    short PKT_TYPE_SET_TIME_REQUEST     = (short) 0x10;  // 16
    // Устройство прислало ответ на запроса времени установки
    short PKT_TYPE_SET_TIME_ANSWER      = (short) 0x11;  // 17


    // Устройство получило запрос на установку IP-адреса
    short PKT_TYPE_SET_IP_REQUEST       = (short) 0x19;  // 25
    // Устройство прислало ответ на запроса IP-адреса
    short PKT_TYPE_SET_IP_ANSWER        = (short) 0x1A;  // 26

    // Устройство получило запрос на получение IP-адреса
    short PKT_TYPE_GET_IP_REQUEST       = (short) 0x1B;  // 27
    // Устройство прислало ответ на запрос IP-адреса
    short PKT_TYPE_GET_IP_ANSWER        = (short) 0x1C;  // 28



    // Устройство получило запрос на перезагрузку
    short PKT_TYPE_REBOOT_REQUEST       = (short) 0x1D;  // 29
    // Устройство прислало ответ на запрос перезагрузки
    short PKT_TYPE_REBOOT_ANSWER        = (short) 0x1E;  // 30

    // Пакет об обнаруженнои устройстве
    short PKT_TYPE_DETECTION       = (short) 0x38;  // 56

}
