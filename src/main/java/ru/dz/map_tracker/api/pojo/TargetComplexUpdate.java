/*
 * Groups the new, modified and removed update lists for one target into a single serializable
 * message. Instances can be made only through Builder, which requires a non-null target id.
 * build() replaces each list that was never set with an immutable empty list, so none of the
 * getters returns null. The lists passed to the builder are stored by reference, not copied.
 */
package ru.dz.map_tracker.api.pojo;

import java.util.List;

import ru.dz.map_tracker.api.JsonAPI;

/**
 * Implements the TargetUpdateContainer getters over the fields that Builder.build() fills in.
 */
public class TargetComplexUpdate implements TargetUpdateContainer{
    private List<TargetUpdate<?>> newPoints;
    private List<TargetUpdate<?>> modifiedPoints;
    private List<TargetUpdate<?>> removedPoints;
    private TargetId targetId;

    /**
     * Private, so Builder is the only way in code to create an instance.
     */
    private TargetComplexUpdate(){}

    @Override
    public List<TargetUpdate<?>> getNewTargetUpdates() {
        return newPoints;
    }

    @Override
    public List<TargetUpdate<?>> getModifiedTargetUpdates() {
        return modifiedPoints;
    }

    @Override
    public List<TargetUpdate<?>> getRemovedPoints() {
        return removedPoints;
    }

    @Override
    public TargetId getTargetId() {
        return targetId;
    }

    @Override
    public String toString() {
        return "TargetComplexUpdate{" +
                "targetId=" + targetId +
                ", newPoints=" + newPoints +
                ", modifiedPoints=" + modifiedPoints +
                ", removedPoints=" + removedPoints +
                '}';
    }

    @Override
    public String serialize() {
        return JsonAPI.wrapTaggedObject(this);
    }

    /**
     * Each with* call replaces its list and returns the same builder, so calls can be chained;
     * calling one again overwrites the earlier list.
     */
    public static class Builder{
        private final TargetId targetId;

        private List<TargetUpdate<?>> newPoints;
        private List<TargetUpdate<?>> modifiedPoints;
        private List<TargetUpdate<?>> removedPoints;

        private Builder(TargetId targetId){
            this.targetId = targetId;
        }

        public static Builder init(TargetId targetId) {
            if(targetId == null){
                // Failing here means build() can never produce an update without a target id.
                throw new RuntimeException("targetId is null");
            }
            return new Builder(targetId);
        }

        public Builder withNewPoints(List<TargetUpdate<?>> newPoints) {
            this.newPoints = newPoints;
            return this;
        }

        public Builder withModifiedPoints(List<TargetUpdate<?>> modifiedPoints) {
            this.modifiedPoints = modifiedPoints;
            return this;
        }

        public Builder withRemovedPoints(List<TargetUpdate<?>> removedPoints) {
            this.removedPoints = removedPoints;
            return this;
        }

        public TargetComplexUpdate build() {
            TargetComplexUpdate targetComplexUpdate = new TargetComplexUpdate();
            // List.of() is immutable, so adding to a list that was not set throws
            // UnsupportedOperationException.
            targetComplexUpdate.newPoints = (newPoints != null)? newPoints: List.of();
            targetComplexUpdate.modifiedPoints = (modifiedPoints != null)? modifiedPoints: List.of();
            targetComplexUpdate.removedPoints = (removedPoints != null)? removedPoints: List.of();
            targetComplexUpdate.targetId = targetId;

            return targetComplexUpdate;
        }
    }
}
