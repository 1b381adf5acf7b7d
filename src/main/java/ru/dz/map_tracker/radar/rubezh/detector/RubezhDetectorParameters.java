package ru.dz.map_tracker.radar.rubezh.detector;

import ru.dz.map_tracker.geo.Frequency;

/**
 * Сканирование диапазона частот с заданными параметрами.
 */
record RubezhDetectorParameters(
    int    holdMaxMsec,      //время удержания целей на карте и в списке целей, мс;
    int    noiseLevelDBm,    //уровень шума, дБм;
    int    dymamiscDb,       //динамический диапазон, дБ;
    int    nBins,            //число частотных отчетов, шт;
    Frequency maxBandWidth,     // максимальное значение полосы рабочего диапазона частот, МГц;
    Frequency minBandWidth,     //минимальное значение полосы рабочего диапазона частот, МГц;
    int    avgStart,         //Коэффициент аппроксимации шумовой дорожки, %;
    int    avgEnd,           //Кооф аппроксимации шумовой дорожки, %;
    int    mode              // режим сканирования (0 – автоматический, 1 – диапазон, 2 – предопределенный).
    ) {}
