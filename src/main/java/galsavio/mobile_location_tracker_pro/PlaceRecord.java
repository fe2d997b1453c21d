/*
 * Holds one saved place: database id, name, coordinates, and the date and time strings written
 * when it was saved. Plain getters and setters carry each column.
 */
package galsavio.mobile_location_tracker_pro;

/**
 * One saved place of the history: a row of HistoryDatabase's "contacts" table.
 */
public class PlaceRecord {
    int id;
    String name;
    double latitude;
    double longitude;
    String date;
    String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** The place's name, shown as a marker's snippet on the route map. */
    public String getPlaceTitle() {
        return name;
    }

    /** When the place was saved, shown as a marker's title on the route map. */
    public String getMarkerTitle() {
        // Joined with one space, so date "da" and time "ta" give "da ta"; a null part shows as
        // "null".
        return date + " " + time;
    }
}
