/*
 * Forms a tree of entities in which each node holds sub-entities, supported features and a parent
 * link. Most operations walk the tree. Message lists and profile maps are gathered from the
 * children first and then from the node itself. The dirty flag and applied features are pushed
 * downward, and dirtiness is read from the node or any descendant. Every sub-entity in a tree is
 * cast to this class during these walks, so it must extend it.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.obfuscation.KeepImplementations;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

/**
 * Equality leaves out the parent link, the features and the dirty flag, so it compares
 * sub-entities and subclass fields only.
 */
@EqualsAndHashCode(exclude={"dirty", "features", "parent"})
@KeepName
@KeepImplementations
public abstract class AbstractEntityImpl<T> implements IEntity<T> {
	
	/**
	 * constant for parting two profileentries
	 */
	public static final char PROFILE_SEPARATOR = '.';
	
	private boolean dirty = false;
	private final List<IEntity<T>> subEntities = new ArrayList<>();
	private final List<IEntityFeature<T>> features = new ArrayList<>();
	private final AbstractEntityImpl<T> parent;
	
	/**
	 * Constructor of the entity
	 * 
	 * @param parent - the parent entity, null for the root
	 */
	protected AbstractEntityImpl(AbstractEntityImpl<T> parent){
		this.parent = parent;
	}

	@Override
	public List<IEntity<T>> getSubEntities() {
		return subEntities;
	}
	
	@Override
	public AbstractEntityImpl<T> getParent(){
		return parent;
	}
	
	/**
	 * Adds a subentity to the sublist
	 * 
	 * @param entity the entity to add
	 */
	protected void addSubEntity(IEntity<T> entity) {
		getSubEntities().add(entity);
	}

	/**
	 * Adds a feature to the main source that it supports
	 */
	protected final void addFeature(IEntityFeature<T> feature) {
		features.add(feature);
	}

	/**
	 * Applies the given feature to the sublist and to the entity's own list of features,
	 * marking matching features as supported.
	 * 
	 * @param featureid
	 * @param needsapply
	 */
	@Override
	public final void applyFeature(byte[] featureid, boolean needsapply) {
		// A null id changes nothing anywhere in the tree.
		if(featureid == null) {
			return;
		}
		for(IEntity<T> entity : getSubEntities()) {
			entity.applyFeature(featureid, needsapply);
		}
		
		for(IEntityFeature<T> feature : features) {
			// Ids are compared by byte content. Every matching feature on every level is marked
			// supported and takes the given apply flag.
			if(feature != null && Arrays.equals(feature.getId(), featureid)){
				feature.setSupported(true);
				feature.setApplyNeeded(needsapply);
			}
		}
	}
	
	/**
	 * sets the flag supported for every feature on this datasource level (can't move up levels)
	 * @param supported
	 */
	public final void setFeaturesSupported(boolean supported) {
		for(IEntityFeature<T> feature : features) {
			feature.setSupported(supported);
		}
	}
	
	// Returns the first feature whose id matches by content, or null.
	protected final IEntityFeature<T> getFeature(byte[] ctype) {
		for(IEntityFeature<T> feature : features) {
			if(Arrays.equals(feature.getId(), ctype)) {
				return feature;
			}
		}
		return null;
	}
	
	@Override
	public final List<T> getMessageGet() {
		return getMessageGetRecursive(this);
	}
	
	// Collects in post-order: all descendants' messages in child-list order, then the node's own.
	// A node with two leaf children A and B yields A's, then B's, then its own.
	private List<T> getMessageGetRecursive(AbstractEntityImpl<T> root) {
		final List<T> templist = new ArrayList<>();
		if(root.hasSubEntities()){
			for(IEntity<T> entity : root.getSubEntities()){
				List<T> telegrams = getMessageGetRecursive((AbstractEntityImpl<T>)entity);
				if(telegrams != null) {
					templist.addAll(telegrams);
				}
			}
		}
		List<T> messages = root.getOwnMessageGet();
		if(messages != null && !messages.isEmpty()) {
			templist.addAll(messages);
		}
		return templist;
	}
	
	@Override
	public final List<T> getMessageSet() {
		return getMessageSetRecursive(this);
	}
	
	private List<T> getMessageSetRecursive(AbstractEntityImpl<T> root) {
		final List<T> templist = new ArrayList<>();
		if(root.hasSubEntities()){
			for(IEntity<T> entity : root.getSubEntities()){
				List<T> telegrams = getMessageSetRecursive((AbstractEntityImpl<T>)entity);
				if(telegrams != null) {
					templist.addAll(telegrams);
				}
			}
		}
		// Subclasses may return null or an empty list, which are skipped here.
		List<T> messages = root.getOwnMessageSet();
		if(messages != null && !messages.isEmpty()) {
			templist.addAll(messages);
		}
		return templist;
	}

	protected List<T> getOwnMessageGet() {
		List<T> ret = new ArrayList<>();
		// features of type 0
		for(IEntityFeature<T>feature : getSupportedFeatures(0)){
			ret.add(feature.getDataTelegram());
		}
		return ret;
	}
	
	protected abstract List<T> getOwnMessageSet();
	
	@Override
	public Map<String, String> getProfile() {
		Map<String, String> ret = new HashMap<>();
		for(IEntity<T> entityraw : getSubEntities()) {
			AbstractEntityImpl<T> entity = (AbstractEntityImpl<T>)entityraw;
			// Children are merged first and the node's own map last, so on a key collision the
			// node's value replaces a child's.
			Map<String, String> profile = entity.getProfile();
			if(profile != null) {
				ret.putAll(profile);
			}
		}
		Map<String, String> profile = getProfileOwn();
		if(profile != null) {
			ret.putAll(profile);
		}
		return ret;
	}
	
	protected abstract Map<String, String> getProfileOwn();
	
	public final String getProfileKeyPrefix(){
		return getProfileKeyPrefix(this);
	}
	
	protected final String getProfileKeyPrefix(IEntity<T> entity) {
		StringBuilder buffer = new StringBuilder();
		// For an indexed entity of class pkg.Cls with index 3, the prefix is "pkg.Cls.3.". Without
		// an index it is "pkg.Cls.". A null index is appended as the text "null".
		String classname = entity.getClass().getName();
		buffer.append(classname);
		if(entity instanceof IIndexedEntity<?>) {
			buffer.append(PROFILE_SEPARATOR);
			buffer.append(((IIndexedEntity<?>)entity).getIndex());
		}
		buffer.append(PROFILE_SEPARATOR);
		return buffer.toString();
	}
	
	public static String getProfileKeyPrefixWithoutIndex(Class<?> clazz) {
		return clazz.getName() + PROFILE_SEPARATOR;
	}
	
	public final IEntity<T> getRoot(){
		// Walks parent links upward until it reaches the node that has no parent.
		return parent != null ? parent.getRoot() : this;
	}
	
	protected final List<IEntityFeature<T>> getSupportedFeatures(int type) {
		List<IEntityFeature<T>> ret = new LinkedList<>();
		for(IEntityFeature<T> feature : features){
			if(feature.isSupported() && feature.getType() == type){
				ret.add(feature);
			}
		}
		return ret;
	}
	
	protected final boolean hasFeature(byte[] msgid) {
		for(IEntityFeature<T> feature : features) {
			if(feature != null && Arrays.equals(feature.getId(), msgid)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final boolean hasSubEntities() {
		return !getSubEntities().isEmpty();
	}
	
	// Returns true as soon as any descendant, or any of the node's own features named in the list,
	// needs applying. The own features are checked by getFeature, so only the first feature per id
	// counts.
	public boolean isApplyNeeded(List<byte[]> telegramids) {
		if(hasSubEntities()){
			for(IEntity<T> entityRaw : getSubEntities()){
				AbstractEntityImpl<T> nextentity = (AbstractEntityImpl<T>)entityRaw;
				if(nextentity.isApplyNeeded(telegramids)){
					return true;
				}
			}
		}
		for(byte[] telegramId : telegramids){
			IEntityFeature<T> feature = getFeature(telegramId);
			if(feature != null && feature.isApplyNeeded()){
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isDirty() {
		// A clean node still reports dirty when any descendant is dirty. Resetting it therefore
		// needs setDirty(false), which clears the whole subtree.
		if(!dirty && hasSubEntities()) {
			for(IEntity<T> nextentity : getSubEntities()) {
				if(nextentity.isDirty()) {
					return true;
				}
			}
		}
		return dirty;
	}
	
	@Override
	public boolean isSupported() {
		// An entity with no features counts as supported. Otherwise it fails only if some
		// necessary feature is unsupported.
		if(!features.isEmpty()){
			for(IEntityFeature<T> feature : features){
				if(feature.isNecessary() && !feature.isSupported()){
					return false;
				}
			}
		}
		return true;
	}
	
	@Override
	public void clearData() {
	}
	
	@Override
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
		if(hasSubEntities()) {
			for(IEntity<T> nextentity : getSubEntities()) {
				nextentity.setDirty(dirty);
			}
		}
	}
	
	protected abstract void setProfileOwn(Map<String, String> profile);
	
	@Override
	public void setProfile(Map<String, String> profile) {
		// The node applies the map itself before its children, which receive the same whole map.
		setProfileOwn(profile);
		for(IEntity<T> entityraw : getSubEntities()) {
			AbstractEntityImpl<T> entity = (AbstractEntityImpl<T>)entityraw;
			entity.setProfile(profile);
		}
	}
}
