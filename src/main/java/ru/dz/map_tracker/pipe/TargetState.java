/*
 * Keeps the live state of one tracked target: a time-ordered history of updates, read-only
 * snapshots of it, zone membership, tags, events and user flags. Incoming data arrives through
 * apply(), which merges modified, removed and new points into a map keyed by time, prunes the
 * history, rebuilds volatile snapshots that readers use without locking, and notifies listeners on
 * the UI thread. Relevance is a fuzzy OR of time, track, speed, size and zone factors, or a
 * script-supplied value. It drives the outdated timeout, and that timeout, together with blockers
 * and status tags, decides whether the target may be discarded.
 */
package ru.dz.map_tracker.pipe;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.api.pojo.tag.TargetTagId;
import ru.dz.map_tracker.api.pojo.tag.TargetTags;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.map.zone.AbstractTriggerGeoZone;
import ru.dz.map_tracker.map.zone.GeoZones;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.util.HistoryList;
import ru.dz.map_tracker.util.UnmodifiableReversedProjectionList;
import ru.dz.map_tracker.util.blocker.ConstantBlocker;
import ru.dz.map_tracker.util.blocker.IBlockable;
import ru.dz.map_tracker.util.blocker.IBlocker;
import ru.dz.map_tracker.util.fuzzy.FuzzyBoolean;

/**
 * Targets order by their id alone. The IBlockable side combines explicit blockers with the
 * attention and critical status tags.
 */
public class TargetState implements Comparable<TargetState>, IBlockable<TargetStateBlocker> {
  private final TargetId id;

  /**
   * Replaced as a whole by checkZones with the active zones that contain the latest new point, so
   * it reflects only the newest incoming position.
   */
  private List<AbstractTriggerGeoZone> inZone = new ArrayList<>();

  private final    TargetTags                           tags    = new TargetTags();
  /**
   * Keyed by update time, so a second update carrying the same timestamp replaces the first
   * instead of adding a point.
   */
  private final    TreeMap<Instant, TargetUpdate<?>>    history = new TreeMap<>();
  private final    HistoryList<TargetEvent>             events  = new HistoryList<>();
  /**
   * These three snapshots are swapped as whole objects in updateCache, so a reader outside the
   * synchronized apply always sees one consistent list.
   */
  private volatile List<GeoPosition>                    tailRo                            = List.of();
  private volatile List<Float>                          heightsRo                         = List.of();
  private volatile List<TargetUpdate<?>>                historyListRo                     = List.of();
  /**
   * Wall-clock arrival time of the last container, not a point's timestamp; isOutdated measures
   * the timeout from here.
   */
  private volatile Instant                              lastUpdateTime                    = Instant.now();
  private volatile TargetUpdate<?>                      lastUpdate                        = null;
  /**
   * Holds the previous lastUpdate, so notifyListeners can tell whether the newest entry changed
   * and fire the old/new pair.
   */
  private volatile TargetUpdate<?>                      lastUpdatePrev                    = null;
  private volatile TargetStatePrecalculatedValues       targetStatePrecalculatedValues    = null;
  private          TargetDupGroup                       group;
  private          boolean                              suppressed                        = false;

  public TargetState(TargetUpdateContainer uc) {
    id = uc.getTargetId();
    // lastUpdate stays null until a container leaves at least one point in history, and getters
    // such as getSpeed and getPosition read it directly.
    apply(uc);
  }

  public synchronized void apply(TargetUpdateContainer uc) {
    TargetId targetId = uc.getTargetId();
    // A container for another target is rejected before anything is touched.
    if (!targetId.equals(id)) {
      throw new RuntimeException("update with wrong id!");
    }
    // Modified points go in first, then removals, then new points. A time listed both as modified
    // and removed ends up removed, while a new point at a removed time survives.
    for (TargetUpdate<?> modifiedTargetUpdate : uc.getModifiedTargetUpdates()) {
      history.put(modifiedTargetUpdate.getTime(), modifiedTargetUpdate);
      autodetectTargetType(modifiedTargetUpdate);
    }
    for (
      TargetUpdate<?> removedPoint : uc.getRemovedPoints()) {
      history.remove(removedPoint.getTime());
    }
    // Only new points trigger zone checks, so entry and exit events follow the container's new
    // points in list order.
    for (
      TargetUpdate<?> newTargetUpdate : uc.getNewTargetUpdates()) {
      history.put(newTargetUpdate.getTime(), newTargetUpdate);
      autodetectTargetType(newTargetUpdate);
      checkZones(newTargetUpdate);
    }
    // Pruning runs before the cache rebuild, so snapshots never hold dead points or more than the
    // capped count.
    actualizeHistory();
    // If every point was removed, the old snapshots and lastUpdate stay in place and no one is
    // notified, yet lastUpdateTime below is still refreshed.
    if (!history.isEmpty()) {
      updateCache();
      notifyListeners();
      // Logs and fires only when the flag was actually true, because setHideFromSelected ignores
      // unchanged values.
      setHideFromSelected(false); //сбрасываем удаление из списка выделения, если пришли новые данные
    }
    lastUpdateTime = Instant.now();
  }

  private void notifyListeners() {
    fireTargetStateChangeAndReloadMf();
    // Reference comparison: it fires when the newest entry is a different object, for example a
    // newer point or a modified point at the latest time.
    if (lastUpdatePrev != lastUpdate) {
      fireLastUpdatePropertyChange();
    }
  }

  private void updateCache() {
    // List.copyOf yields an immutable list in ascending time order. The tail and height lists are
    // projections over this same snapshot, so all three stay in step.
    historyListRo = List.copyOf(history.values());
    tailRo = new UnmodifiableReversedProjectionList<>(historyListRo, TargetUpdate::getPosition);
    heightsRo = new UnmodifiableReversedProjectionList<>(historyListRo, targetUpdate -> (float) targetUpdate.getHeight());
    lastUpdatePrev = lastUpdate;
    lastUpdate = history.lastEntry().getValue();
    // Derived values are recomputed from the same snapshot each time history changes.
    targetStatePrecalculatedValues = TargetStatePrecalculatedValues.create(historyListRo);
  }

  /**
   * Entering an active zone calls addTarget and logs an entry event. Leaving one calls
   * removeTarget and logs an exit. Inactive zones are skipped, so a target inside a zone that is
   * deactivated counts as leaving it on its next point.
   */
  private void checkZones(TargetUpdate<?> u) {
    GeoZones zones = SavedState.get().zones;
    GeoPosition p = u.getPosition();
    List<AbstractTriggerGeoZone> newZones = new ArrayList<>();
    for (AbstractTriggerGeoZone z : zones.getZones()) {
      if (!z.isActive()) {
        continue;
      }
      if (z.contains(p)) {
        newZones.add(z);
        if (!this.inZone.contains(z)) {
          z.addTarget(this);
          ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetEntersZone, u, z.getName(), "Вход зону '" + z + "'"));
        }
      }
    }
    // List equality depends on order, so the same zones in another order still go through the
    // scan, but none of them counts as left.
    if (!this.inZone.equals(newZones)) {
      ListIterator<AbstractTriggerGeoZone> i = inZone.listIterator();
      while (i.hasNext()) {
        AbstractTriggerGeoZone z = i.next();
        if (!newZones.contains(z)) {
          z.removeTarget(this);
          ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetLeavesZone, u, z.getName(), "Выход из зоны '" + z + "'"));
        }
      }
    }
    this.inZone = newZones;
  }

  /**
   * min is the first operand of the OR chain. Each zone the target is in then adds its own
   * relevance as one more operand.
   */
  public FuzzyBoolean getRelevance(double min) {
    MinorState ms = MinorState.get();
    FuzzyBoolean timeFactor = calcTimeFactor(ms);
    FuzzyBoolean trackFactor = calcTrackFactor(ms);
    FuzzyBoolean speedFactor = calcSpeedFactor(ms);
    FuzzyBoolean sizeFactor  = calcSizeFactor(ms);
    FuzzyBoolean v           = FuzzyBoolean.of(min)
                                           .or(timeFactor)
                                           .or(trackFactor)
                                           .or(speedFactor)
                                           .or(sizeFactor);
    for (
      AbstractTriggerGeoZone z : inZone) {
      double  zoneFactor = z.getRelevance();
      FuzzyBoolean fb         = FuzzyBoolean.of(zoneFactor);
      v = v.or(fb);
    }
    return v;
  }

  public FuzzyBoolean getRelevance() {
    // While the relevance script is enabled, this returns the last value the script supplied,
    // which is TRUE until setRelevanceFromScript is first called.
    return SavedState.get().userScriptSettings.isUseRelevanceScript() ? relevanceFromScript : getRelevance(0);
  }

  private FuzzyBoolean relevanceFromScript = FuzzyBoolean.TRUE;
  public void setRelevanceFromScript(double v) {
    relevanceFromScript = FuzzyBoolean.of(v);
  }

  /**
   * The speed is taken by its magnitude on the linear scale.
   */
  private FuzzyBoolean calcSpeedFactor(MinorState ms) {
    // The magnitude in meters per second is placed on a linear scale between the configured
    // minimum and maximum speeds.
    float fuzzyBoolean = (float) lastUpdate.getSpeed().toMetersPerSecond();
    return FuzzyBoolean.ofLinearScale(Math.abs(fuzzyBoolean), ms.relevanceMinSpeed, ms.relevanceMaxSpeed);
  }

  private FuzzyBoolean calcTrackFactor(MinorState ms) {
    // Longer tracks, counted as stored points, score higher between the configured point bounds.
    return FuzzyBoolean.ofLinearScale(historyListRo.size(), ms.relevanceMinNPoint, ms.relevanceMaxNPoint);
  }

  private FuzzyBoolean calcTimeFactor(MinorState ms) {
    int size = historyListRo.size();
    // Only tracks of one to six points count as young; longer or empty tracks give FALSE.
    if (size > 6 || size <= 0) return FuzzyBoolean.FALSE;
    // The snapshot is time-ordered, so its first element is the oldest point. Example:
    // relevanceYoungTime 60 and an oldest point 15 s old gives ofLinearScale(45, 0, 60); at 61 s
    // the result is FALSE.
    TargetUpdate<?> oldest = historyListRo.iterator().next();
    long  sec    = oldest.getTime().until(Instant.now(), ChronoUnit.SECONDS);
    if (sec > ms.relevanceYoungTime) return FuzzyBoolean.FALSE;
    return FuzzyBoolean.ofLinearScale(ms.relevanceYoungTime - sec, 0, ms.relevanceYoungTime);
  }

  private FuzzyBoolean calcSizeFactor(MinorState ms) {
    // Uses the size reported by the newest update.
    return FuzzyBoolean.ofLinearScale(lastUpdate.getSize(), ms.relevanceMinSize, ms.relevanceMaxSize);
  }

  public void setGroup(TargetDupGroup group) {
    this.group = group;
    fireTargetStateChangeAndReloadMf();
  }

  public TargetDupGroup getGroup() {return group;}

  public boolean isInGroup() {
    if (group != null)
      return true;
    else
      return false;
  }

  public void setSuppressed(boolean b) {
    this.suppressed = b;
    fireTargetStateChangeAndReloadMf();
  }

  public boolean isSuppressed() { return suppressed; }

  /**
   * Jammer sources use their own timeout. For other targets, a relevance above 0.6 stretches the
   * timeout: timeout 30, factor 2 and relevance 0.8 give 30*2*0.8 = 48 s. Elapsed time is
   * truncated to whole seconds and compared strictly.
   */
  public boolean isOutdated() { //истекло ли для неё время существования?
    SavedState savedState = SavedState.get();
    long secondsSinceUpdate = lastUpdateTime.until(Instant.now(), ChronoUnit.SECONDS);
    if(id.getSource().isJammer())
      if(secondsSinceUpdate > savedState.jammerTargetStateTimout)
        return true; //таймаут для помех
      else
        return false;
    else {
      double rel = getRelevance().asDouble();
      if (rel > 0.6) {
        if (secondsSinceUpdate > savedState.targetStateTimeout * savedState.targetStateRelFactor * rel)
          return true; //особое значение таймаута для значимых целей
        else
          return false;
      } else if (secondsSinceUpdate > savedState.targetStateTimeout)
        return true; //обычное значение таймаута
      else
        return false;
    }
  }

  /**
   * add and remove lock this set itself rather than the TargetState, so they do not wait on a
   * running apply.
   */
  private final HashSet<TargetStateBlocker> blockers        = new HashSet<>();

  @Override
  public void addBlocker(TargetStateBlocker b) {
    synchronized (blockers) {
      blockers.add(b);
    }
    fireModified();
  }

  @Override
  public void removeBlocker(TargetStateBlocker b) {
    synchronized (blockers) {
      blockers.remove(b);
    }
    fireModified();
  }

  @Override
  public boolean isBlocked() {
    // Attention or critical tags block removal unless the user hid the target from the selection.
    boolean isBlockedByStatus = (isAttention() || isCritical()) && !isHideFromSelected();
    if(isBlockedByStatus || !blockers.isEmpty()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  @Deprecated
  public void resetBlockers() {
  }

  @Override
  public List<? extends IBlocker> getBlockers() {
    // Returns a new list each call. The attention and critical entries are synthetic
    // ConstantBlockers added whatever the hideFromSelected flag, unlike isBlocked.
    ArrayList<IBlocker> bl = new ArrayList<>();
    bl.addAll(blockers);
    if(isAttention())
      bl.add(new ConstantBlocker(this, "attention"));
    if(isCritical())
      bl.add(new ConstantBlocker(this, "critical"));
    return bl;
  }

  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
  protected void fireModified() {
      // With both values null, PropertyChangeSupport does not suppress the event, so listeners are
      // always notified.
      UiHelpers.runOnUiThreadAsync(() -> pcs.firePropertyChange("", null, null));
  }
  @Override
  public void addChangeListener(PropertyChangeListener listener) {
      pcs.addPropertyChangeListener(listener);
  }
  @Override
  public void removeChangeListener(PropertyChangeListener listener) {
      pcs.removePropertyChangeListener(listener);
  }

  @Override
  public String toString() {
    return getId().toString();
  }

  @Override
  public int compareTo(TargetState o) {
    return this.id.compareTo(o.id);
  }

  //--------------------- application-specific constructs  ---------------

  public Speed getSpeed() {
    return lastUpdate.getSpeed();
  }

  public double getSize() { return lastUpdate.getSize(); }

  public TargetId getId() { return id; }

  public List<GeoPosition> getTail() {
    return tailRo;
  }
  public List<TargetUpdate<?>> getHistory() {return historyListRo;}
  public boolean isInZone() {
    if(inZone != null && !inZone.isEmpty())
      return true;
    else
      return false;
  }
  public List<AbstractTriggerGeoZone> getZone() { return inZone; }
  public GeoPosition getPosition() {return lastUpdate.getPosition(); }
  public float getHeight() { return (float) lastUpdate.getHeight(); }
  /**
   * A type tag takes priority over the type reported by the source.
   */
  public int getType() {
    // тип из тега имеет приоритет над типом от источника
    if(tags.hasTypeTag()) {
       return tags.getType();
    }
    return lastUpdate.getType();
  }
  /**
   * Shows the tag's name alone when the source type is unknown. When both exist they are joined as
   * tag name, slash, source name.
   */
  public String getTypeName() {
    boolean htt = tags.hasTypeTag();
    if(htt && lastUpdate.getType() == TargetTypes.TARGET_TYPE_UNKNOWN)
      return tags.getTypeName();
    if(htt)
      return tags.getTypeName() + "/" + lastUpdate.getTypeName();
    return lastUpdate.getTypeName();
  }
  public TargetUpdate<?> getLastUpdate() { return lastUpdate; }

  public void attachEvent(TargetEvent e) {
    events.add(e);
    fireTargetStateChangeAndReloadMf();
  }

  public void forEachEventReverse(Consumer<TargetEvent> c, int max) {
    events.forEachReverse(c, max);
  }

  public String getShortEventsList(int i) {
    // A one-element array lets the lambda append; each event's text ends with a newline.
    String[] ret = {""};
    forEachEventReverse(event -> {
      ret[0] += event.toStringForTargetInfo() + "\n";
    }, i);
    return ret[0];
  }

  private final PropertyChangeSupport pcsLastUpdate = new PropertyChangeSupport( this ); //pcsLastUpdate change by incoming updates
  private final PropertyChangeSupport pcsTargetState = new PropertyChangeSupport( this );

  public void addLastUpdatePropertyChangeListener( PropertyChangeListener l )
  {
    pcsLastUpdate.addPropertyChangeListener( l );
  }

  public void removeLastUpdatePropertyChangeListener( PropertyChangeListener l )
  {
    pcsLastUpdate.removePropertyChangeListener( l );
  }

  public void addTargetStateChangeListener( PropertyChangeListener l )
  {
    pcsTargetState.addPropertyChangeListener( l );
  }

  public void removeTargetStateChangeListener( PropertyChangeListener l )
  {
    pcsTargetState.removePropertyChangeListener( l );
  }

  private void fireLastUpdatePropertyChange() {
    // Skips queuing a UI task when no one listens.
    if(pcsLastUpdate.getPropertyChangeListeners().length == 0) {
      return;
    }
    // The lambda reads lastUpdatePrev and lastUpdate when it runs on the UI thread, so a later
    // apply may already have replaced them.
    UiHelpers.runOnUiThreadAsync(() -> pcsLastUpdate.firePropertyChange("lastUpdate", lastUpdatePrev, lastUpdate));
  }

  private void fireTargetStateChangeAndReloadMf() {
    if(pcsTargetState.getPropertyChangeListeners().length == 0) {
      return;
    }
    // Old value null and new value this always differ, so each call reaches the listeners.
    UiHelpers.runOnUiThreadAsync(() -> pcsTargetState.firePropertyChange("targetState", null, this));
    // The reload runs on the calling thread, not inside the UI task queued above; there is no
    // main window to reload in --headless.
    if(GlobalState.getMf() != null)
      GlobalState.getMf().reload();
  }

  private              boolean displayed        = true; // false = hide from map panel

  /**
   * Compared with speed in km/h during type autodetection.
   */
  private static final double  MIN_PLANE_SPEED = 250;

  private transient volatile boolean favorite;
  private transient String           comment;
  public                     void    setDisplayed(boolean displayed) { this.displayed = displayed; }

  public                     boolean isDisplayed()                   { return displayed; }

  public String getTagsText() {
    return tags.toString();
  }

  @Deprecated(forRemoval = true)
  public void setTag(String tag) {
    tags.set(tag);
  }

  @Deprecated(forRemoval = true)
  public void clearTag(String tag) {
    if (tags.has(tag)) {
      tags.clear(tag);
      ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetUntag, id.toString(), Instant.now(), tag, "Снятие тега цели"));
    }
  }

  public void setStatusTag(TargetTagId tag) {
    // Any tag that is not a status tag is ignored. Otherwise the given tag is set and every other
    // status tag is cleared directly, without the per-tag untag events clearTag would log.
    Set<TargetTagId> statusTags = TargetTagId.getStatusTags();
    if(!statusTags.contains(tag)) {
      return;
    }
    ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetTagging, this.getId().toString(), Instant.now(), tag.getTitle(), "Тегирование статуса цели"));
    for(TargetTagId statusTag: statusTags) {
      if(statusTag.equals(tag)) {
        tags.set(tag);
      } else {
        tags.clear(statusTag);
      }
    }
    fireTargetStateChangeAndReloadMf();
  }

  /**
   * Logs no event; the public callers log their own tagging event before calling it.
   */
  private void setTag(TargetTagId tag) {
    tags.set(tag);
    fireTargetStateChangeAndReloadMf();
  }

  /**
   * Only a tag that is actually present produces an untag event and a notification.
   */
  public void clearTag(TargetTagId tag) {
    if (tags.has(tag)) {
      tags.clear(tag);
      ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetUntag, id.toString(), Instant.now(), tag.getTitle(), "Снятие тега цели"));
      fireTargetStateChangeAndReloadMf();
    }
  }

  public boolean hasAnyTag(TargetTagId...tagList) { //есть хоть один тег из указанных?
    return tags.hasAny(tagList);
  }

  public void setIgnoredTag() {
    // The tag is set first and the other two status tags are cleared afterwards, each firing
    // separately, so listeners may get several notifications for one call.
    ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetTagging, this.id.toString(), Instant.now(), TargetTagId.ignore.getTitle(), "Тегирование цели"));
    setTag(TargetTagId.ignore);
    clearTag(TargetTagId.critical);
    clearTag(TargetTagId.attention);
    fireTargetStateChangeAndReloadMf();
  }

  public void setCriticalTag() {
    ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetTagging, this.id.toString(), Instant.now(), TargetTagId.critical.getTitle(), "Тегирование цели"));
    setTag(TargetTagId.critical);
    clearTag(TargetTagId.ignore);
    clearTag(TargetTagId.attention);
    fireTargetStateChangeAndReloadMf();
  }

  public void setAttentionTag() {
    ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetTagging, this.id.toString(), Instant.now(), TargetTagId.attention.getTitle(), "Тегирование цели"));
    setTag(TargetTagId.attention);
    clearTag(TargetTagId.ignore);
    clearTag(TargetTagId.critical);
    fireTargetStateChangeAndReloadMf();
  }

  public TargetTags getTags() {
    return tags;
  }

  public void setIgnoredTag(boolean b) {
    // false clears only the ignore tag and leaves the other status tags as they are.
    if (b)
      setIgnoredTag();
    else
      clearTag(TargetTagId.ignore);
    fireTargetStateChangeAndReloadMf();
  }
  public void setCriticalTag(boolean b) {
    if (b)
      setCriticalTag();
    else
      clearTag(TargetTagId.critical);
    fireTargetStateChangeAndReloadMf();
  }
  public void setAttentionTag(boolean b) {
    if (b)
      setAttentionTag();
    else
      clearTag(TargetTagId.attention);
    fireTargetStateChangeAndReloadMf();
  }

  public boolean isCritical() { return tags.has(TargetTagId.critical); }
  public boolean isAttention() { return tags.has(TargetTagId.attention); }
  public boolean isIgnored() { return tags.has(TargetTagId.ignore); }

  /**
   * An outdated target may leave memory only when nothing blocks it.
   */
  public boolean isCouldBeRemoved() {
    //устаревшую цель, если она не блокирована чем-то, можно убирать из памяти
    if(this.isOutdated() && !isBlocked()) {
      return true;
    }
    return false;
  }

  private void autodetectTargetType(TargetUpdate<?> u) {
    // Detection runs only when the source reports no type and no type tag exists. Example: 300
    // km/h exceeds 250, so the plane tag is set; 250 exactly does not.
    if(u.getType() != TargetTypes.TARGET_TYPE_UNKNOWN) return; // если тип уже задан источником
    if(tags.hasTypeTag()) return; //если цель уже обозначена тегом
    double speed = Math.abs(u.getSpeed().toKilometersPerHour());
    if(speed > MIN_PLANE_SPEED) {
      ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetTaggingAuto, id.toString(), Instant.now(), TargetTagId.typeIsPlane.getTitle(), "Автотегирование цели"));
      setTag(TargetTagId.typeIsPlane);
    }
  }

  private void actualizeHistory() {
    // Dead points are collected first and then removed, so the TreeMap is not changed while its
    // values are being streamed.
    List<TargetUpdate<?>> deadUpdates = history.values().stream().filter(TargetUpdate::isDead).toList();
    deadUpdates.forEach(du -> history.remove(du.getTime()));
    // firstKey is the earliest time, so the cap drops the oldest points until 4000 remain.
    while (history.size() > 4000) {
      history.remove(history.firstKey()); //ограничение длины истории, старые точки отбрасываются
    }
  }

  public List<Float> getHeights() {
    return heightsRo;
  }

  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
    if (favorite) {
      ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetFavoriteAdd, id.toString(), Instant.now(), "Добавлен", "Избранная цель"));
    } else {
      ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetFavoriteReset, id.toString(), Instant.now(), "Убран", "Избранная цель"));
    }
    fireTargetStateChangeAndReloadMf();
  }

  public boolean isFavorite() {
    return favorite;
  }

  public void setTargetTypeTag(TargetTagId targetTagId) {
    TargetTagId.setTargetTypeTag(this, targetTagId);
    ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetTagging, this.id.toString(), Instant.now(), targetTagId.getTitle(), "Тегирование типа цели"));
    fireTargetStateChangeAndReloadMf();
  }

  public void resetTargetTypeTag() {
    TargetTagId.resetTargetTypeTag(this);
    ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetUntag, this.id.toString(), Instant.now(), "", "Снятие тега типа цели"));
    fireTargetStateChangeAndReloadMf();
  }

  public void saveComment(String comment) {
    this.comment = comment;
    ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetCommentUpdate, id.toString(), Instant.now(), comment, "Комментарий к цели"));
    fireTargetStateChangeAndReloadMf();
  }

  public String getComment() { return comment; }

  private transient boolean        hideFromSelected = false;
  private volatile IDevice resolvedDevice;
  private                    Set<?>               autoTags;

  public boolean isHideFromSelected() { return hideFromSelected; }

  public void setHideFromSelected(boolean hideFromSelected) {
    if (this.hideFromSelected != hideFromSelected) {
      this.hideFromSelected = hideFromSelected;
      String parameter = hideFromSelected ? "Цель Скрыта" : "Цель Возращена";
      ErrorLogDialog.addEvent(new TargetEvent(EventType.TargetHideFromSelectedReset, id.toString(), Instant.now(), parameter, "Скрытие цели из значимых"));
      fireTargetStateChangeAndReloadMf();
    }
  }

  public IDevice getDevice() {
    // Resolved lazily; a null result is looked up again on the next call.
    if(resolvedDevice == null) {
      resolvedDevice = GlobalState.getDevices().getDeviceByTargetId(this.getId());
    }
    return resolvedDevice;
  }

  public TargetStatePrecalculatedValues getPrecalculatedValues() { return targetStatePrecalculatedValues; }

  public void setAutoTags(Set<?> autoTags) { this.autoTags = autoTags;}

  public Set<?> getAutoTags() {
    return autoTags;
  }

  /**
   * Non-AutoTag entries are wrapped by their string form with null and 50. A null set gives an
   * immutable empty set.
   */
  public Set<AutoTag> getAutoTagsAsObject() {
    Set<AutoTag> result = new HashSet<>();
    if(autoTags == null) return Set.of();
    for (Object autoTag : autoTags) {
      if(autoTag instanceof AutoTag at) {
        result.add(at);
      } else {
        result.add(new AutoTag(autoTag.toString(), null, 50));
      }
    }
    return result;
  }
}
