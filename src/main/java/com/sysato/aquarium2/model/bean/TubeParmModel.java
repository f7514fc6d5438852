/*
 * Lists, for each SP04 channel, the tube's worked time and its rated life under the channel name
 * and nick, as plain carriers with no logic.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of search.yun-pump.tubeparm: the pump tube of each SP04 channel.
 */
public class TubeParmModel {

    private List<ChansBean> chans;

    public List<ChansBean> getChans() {
        return chans;
    }

    public void setChans(List<ChansBean> chans) {
        this.chans = chans;
    }

    /**
     * One channel's pump tube: the time it has worked and its life, both in seconds.
     */
    public static class ChansBean {

        private String name;
        private String nick;
        private long workHours;
        private long life;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        /**
         * The worn share is workHours divided by life. For example, 36000 over 360000 is 10%, but
         * as two longs that division truncates to 0, so cast to double first. A life of 0 makes
         * the long division throw ArithmeticException.
         */
        public long getWorkHours() {
            return workHours;
        }

        public void setWorkHours(long workHours) {
            this.workHours = workHours;
        }

        public long getLife() {
            return life;
        }

        public void setLife(long life) {
            this.life = life;
        }
    }
}
