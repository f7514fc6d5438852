/*
 * Holds one entry: an id, a second identifier, a display name, online and hidden flags, a version,
 * a scene number, an order number and a role. Two setters fill in defaults when given an empty
 * string. equals and hashCode compare all nine fields, and toXML writes the entry as a single item
 * element. The class is Serializable, so instances, and MonitorListBean lists of them, can go
 * through Java serialization.
 */
package com.sysato.aquarium2.model.bean;

import com.sysato.aquarium2.app.AppConstants;

import java.io.Serializable;

import org.jivesoftware.smack.util.XmlStringBuilder;

public class MonitorInfoBean implements Serializable {
    private String id;
    private String MoitorId;
    private String Name;
    private boolean isOnLine;

    private String Version;
    private int scene;
    private boolean isHide;
    private int no;
    private String role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoitorId() {
        return MoitorId;
    }

    public void setMoitorId(String moitorId) {
        MoitorId = moitorId;
    }

    public String getName() {
        return Name;
    }

    /**
     * An empty string is replaced by AppConstants.SCENES_NAME. Null does not count as empty by
     * this test and is stored as null.
     */
    public void setName(String name) {
        if ("".equals(name)) {
            Name = AppConstants.SCENES_NAME;
        } else {
            Name = name;
        }
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getRole() {
        return role;
    }

    /**
     * An empty role gets a default chosen from AppConstants.ROLE_TYPE at call time: 1 gives maint,
     * and any other value gives access. Null is stored unchanged.
     */
    public void setRole(String role) {
        if ("".equals(role)) {
            if (AppConstants.ROLE_TYPE == 1) {
                this.role = "maint";
            } else {
                this.role = "access";
            }
        } else {
            this.role = role;
        }

    }

    @Override
    public String toString() {
        return "MonitorInfoBean{" +
                "id='" + id + '\'' +
                ", MoitorId='" + MoitorId + '\'' +
                ", Name='" + Name + '\'' +
                ", isOnLine=" + isOnLine +
                ", Version='" + Version + '\'' +
                ", scene=" + scene +
                ", isHide=" + isHide +
                ", no=" + no +
                ", role='" + role + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so a subclass instance never equals a
        // MonitorInfoBean.
        if (o == null || getClass() != o.getClass()) return false;

        MonitorInfoBean that = (MonitorInfoBean) o;

        if (isOnLine != that.isOnLine) return false;
        if (scene != that.scene) return false;
        if (isHide != that.isHide) return false;
        if (no != that.no) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (MoitorId != null ? !MoitorId.equals(that.MoitorId) : that.MoitorId != null)
            return false;
        if (Name != null ? !Name.equals(that.Name) : that.Name != null) return false;
        if (Version != null ? !Version.equals(that.Version) : that.Version != null) return false;
        return role != null ? role.equals(that.role) : that.role == null;
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals with the 31 multiplier, so equal beans hash equally.
        // Changing any field after the bean is used as a HashSet element or HashMap key makes it
        // unfindable there.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (MoitorId != null ? MoitorId.hashCode() : 0);
        result = 31 * result + (Name != null ? Name.hashCode() : 0);
        result = 31 * result + (isOnLine ? 1 : 0);
        result = 31 * result + (Version != null ? Version.hashCode() : 0);
        result = 31 * result + scene;
        result = 31 * result + (isHide ? 1 : 0);
        result = 31 * result + no;
        result = 31 * result + (role != null ? role.hashCode() : 0);
        return result;
    }

    public XmlStringBuilder toXML() {
        XmlStringBuilder itemElement = new XmlStringBuilder();
        // jid is always written through attribute. The remaining strings go through optAttribute,
        // which leaves out any attribute whose value is null.
        itemElement.halfOpenElement("item").attribute("jid", id);
        // The name attribute carries MoitorId, while Name is written to nick below.
        itemElement.optAttribute("name", MoitorId);
        // Concatenation with an empty string makes scene and no non-null, so these two attributes
        // are always present, 0 included.
        itemElement.optAttribute("scene", scene + "");
        itemElement.optAttribute("nick", Name);
        itemElement.optAttribute("no", no + "");
        itemElement.optAttribute("role", role);
        itemElement.optAttribute("ver", Version);
        // Closing the start tag and then the element produces an item element with attributes and
        // no children.
        itemElement.rightAngleBracket();
        itemElement.closeElement("item");

        return itemElement;
    }
}
