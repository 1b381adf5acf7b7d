package ru.dz.map_tracker.radar.stc.l2venator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.radar.stc.StcRadar;

class StcAimTest {

    /**
     * A "coordsList" message of the drone coordinates service becomes a target update.
     */
    @Test
    void coordinatesBecomeTarget() {
        String msg = "{\"coordsList\":[{\"speed\":12.5,\"distance\":1500,"
                + "\"coords\":{\"lat\":55.75,\"lon\":37.61,\"altitudeSeaLevel\":180},"
                + "\"aimInfo\":{\"id\":\"aim-42-x\",\"type\":1},"
                + "\"detectionDateTimeMSSinceEpoch\":1750840459100,\"dateTime\":1750840459200}]}";
        StcRadar radar = new StcRadar();

        List<StcAim> aims = StcAim.parseCoordList(msg);
        TargetUpdate<?> u = aims.get(0).toTargetUpdate(radar.getMasterId(), radar);

        assertEquals("42", u.getId().getId());
        assertEquals(55.75, u.getLat(), 1e-9);
        assertEquals(37.61, u.getLon(), 1e-9);
        assertEquals(TargetTypes.TARGET_TYPE_QUADROCOPTER, u.getType());
        assertEquals(1750840459100L, u.getTime().toEpochMilli());
    }

    @Test
    void unknownAimTypeIsUnknownTarget() {
        assertEquals(TargetTypes.TARGET_TYPE_UNKNOWN, StcAimType.byId(999).toTargetType());
    }
}
