/*
 * Holds one router entry: brand, model, and default user name and password. Adapter reads the
 * getters to fill list rows and to filter by brand or model.
 */
package isoft.wifiroute.wifirouterlist;

public class Modems {

    private String brand;
    private String model;
    private String default_userName;
    private String default_password;

    public Modems(String brand, String model, String default_userName, String default_password) {
        this.brand = brand;
        this.model = model;
        this.default_userName = default_userName;
        this.default_password = default_password;
    }

    public String getBrand() {
        return brand;
    }

    public String getCombinedString() {


        // Joins the brand in lower case with the brand in upper case, so brand "Abc" gives
        // "abcABC". Throws if brand is null.
        return getBrand().toLowerCase() + getBrand().toUpperCase();
    }

    public String getDefault_password() {
        return default_password;
    }

    public String getDefault_userName() {
        return default_userName;
    }

    public String getModel() {
        return model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDefault_password(String default_password) {
        this.default_password = default_password;
    }

    public void setDefault_userName(String default_userName) {
        this.default_userName = default_userName;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
