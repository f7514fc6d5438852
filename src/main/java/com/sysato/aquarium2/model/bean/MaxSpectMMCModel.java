/*
 * Holds one nested bean per controller found, with ip, mac and ver as text. The outer class has no
 * fields, so a whole reply maps to a list of DetailBean rows rather than to an instance of this
 * class.
 */
package com.sysato.aquarium2.model.bean;

/**
 * Reply of "cmd.search.maxspect.mmc": the Maxspect controllers (MMC) found on the network. The
 * reply's "detail" array is read by hand into DetailBean rows.
 */
public class MaxSpectMMCModel {

    /**
     * One controller found: its address, MAC and firmware version.
     */
    public static class DetailBean {

        private String ip;
        private String mac;
        /**
         * Kept as text, so versions are not compared numerically here.
         */
        private String ver;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }
    }
}
