/*
 * Holds one saved place: a name, its coordinates, distance and duration kept as ready-made text,
 * and a position index that is set separately.
 */
package galsavio.mobile_location_tracker_pro;

public class HistoryEntry {
    /**
     * Defaults to 0, because neither constructor sets it and only setPosition does.
     */
    int position;
    String name;
    /**
     * Boxed Double, so latitude and longitude stay null after the no-argument constructor until
     * their setters run.
     */
    Double latitude;
    Double longitude;
    /**
     * Distance and duration are stored as strings, so no arithmetic is done on them here.
     */
    String distance;
    String duration;

    /**
     * Leaves every field at its default, null for the objects and 0 for position, to be filled
     * through the setters.
     */
    public HistoryEntry() {

    }

    public HistoryEntry(String name, Double latitude, Double longitude, String distance, String duration) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.duration = duration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return this.distance;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

}
