/*
 * JAXB-mapped list of Solr core statuses: the root element is "cores", and each entry is a "core"
 * element with its name, directories, start time, uptime, document count and index size.
 * CoreServiceImpl fills it by adding to the list that getCores returns. getCores and unwrap hand
 * out the same live list, and isEmpty is kept out of the XML.
 */
package com.epages.solrclient.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The status of a list of Solr cores.
 */
@XmlRootElement(name = "cores")
public class CoreInfos {

    /**
     * Starts as an empty ArrayList, so a new instance is empty and can be added to directly.
     */
    private List<CoreInfo> cores = new ArrayList<>();

    @XmlElement(name = "core")
    public List<CoreInfo> getCores() {
        return cores;
    }

    public void setCores(List<CoreInfo> cores) {
        this.cores = cores;
    }

    /**
     * XmlTransient keeps this check out of the XML mapping.
     */
    @XmlTransient
    public boolean isEmpty() {
        return cores.isEmpty();
    }

    /**
     * Returns the same list as getCores, not a copy.
     */
    public List<CoreInfo> unwrap() {
        return cores;
    }

    /**
     * Also marked as a root element named "core", so one core can be marshalled on its own.
     */
    @XmlRootElement(name = "core")
    public static class CoreInfo {
        private String name;
        private String instanceDir;
        private String dataDir;
        private Date startTime;
        /**
         * uptime, numDocs and sizeInBytes stay 0 until set.
         */
        private long uptime;
        private long numDocs;
        private long sizeInBytes;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInstanceDir() {
            return instanceDir;
        }

        public void setInstanceDir(String instanceDir) {
            this.instanceDir = instanceDir;
        }

        public String getDataDir() {
            return dataDir;
        }

        public void setDataDir(String dataDir) {
            this.dataDir = dataDir;
        }

        public Date getStartTime() {
            return startTime;
        }

        public void setStartTime(Date startTime) {
            this.startTime = startTime;
        }

        public long getUptime() {
            return uptime;
        }

        public void setUptime(long uptime) {
            this.uptime = uptime;
        }

        public long getNumDocs() {
            return numDocs;
        }

        public void setNumDocs(long numDocs) {
            this.numDocs = numDocs;
        }

        public long getSizeInBytes() {
            return sizeInBytes;
        }

        public void setSizeInBytes(long sizeInBytes) {
            this.sizeInBytes = sizeInBytes;
        }
    }
}
