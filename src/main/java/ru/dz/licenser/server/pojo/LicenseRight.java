package ru.dz.licenser.server.pojo;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import ru.dz.map_tracker.api.JsonAPI;

public record LicenseRight(
        String name,
        String parameters,
        String comment
) {
    /**
     * Feeds the license key hash. Changing this format changes the keys of all licenses that carry
     * rights.
     */
    public String getHashString() {
        return "{" + name + "/" + parameters + "}";
    }

    /**
     * Case-insensitive match of "*", "true", "истина" or "да"; any other text gives false.
     * parameters must not be null.
     */
    public boolean getParameterAsBoolean() {
        if (!parameters.isBlank() &&
                ("*".equalsIgnoreCase(parameters) ||
                        "true".equalsIgnoreCase(parameters) ||
                        "истина".equalsIgnoreCase(parameters) ||
                        "да".equalsIgnoreCase(parameters))) {
            return true;
        }
        return false;
    }

    /**
     * @throws NumberFormatException if parameter is malformed
     * @return right parameter as Integer
     */
    public int getParameterAsInt() throws NumberFormatException {
        // No trimming is done, so surrounding spaces cause NumberFormatException.
        return Integer.parseInt(parameters);
    }

    /**
     * @throws NumberFormatException if parameter is malformed
     * @return right parameter as double
     */
    public double getParameterAsDouble() throws NumberFormatException {
        return Double.parseDouble(parameters);
    }

    /**
     * @throws JsonSyntaxException if parameter is malformed
     *
     * @return right parameter as JsonObject
     */
    public JsonObject getParameterAsJson() throws JsonSyntaxException {
        return JsonAPI.getGson().fromJson(parameters, JsonObject.class);
    }

    /**
     * @throws JsonSyntaxException if parameter is malformed
     *
     * @return right parameter as java object
     */
    public <T> T getParameterAsObject(Class<T> classOfT) throws JsonSyntaxException {
        return JsonAPI.getGson().fromJson(parameters, classOfT);
    }

}
