/*
 * A Serializable wrapper around a SocialAccount. Its start and end getters and setters read and
 * write the entity's video-seconds fields directly, so every change lands on the shared entity
 * rather than being stored here.
 */
package syvivel.labs.crave.videotrimmer;

import java.io.Serializable;

import syvivel.labs.crave.entities.SocialAccount;

public class TrimmerConfig implements Serializable {

    private SocialAccount entity;

    public TrimmerConfig(SocialAccount entity) {
        this.entity = entity;
    }

    public double getStart() {
        return entity.getVideoMaxSec();
    }

    public double getEnd() {
        return entity.getVideoMinSec();
    }

    public void setStart(double start) {
        entity.setVideoMaxSec(start);
    }

    public void setEnd(double end) {
        entity.setVideoMinSec(end);
    }

    public SocialAccount getEntity() {
        return entity;
    }
}
