/**
 * Data models of the Enot radar server API (sources catalogue, stream subscription, trajectory
 * frames), as plain Gson classes with only the members the map tracker uses. The JSON key names and
 * enum values inside these objects are not known from the code: the snake_case names chosen here
 * follow the keys the code does use around them ("read_config", "new_points", "track_id").
 */
package ru.dz.swagger.enot.model;
