/*
 * Loads the root system record and builds a lookup of category descriptions keyed by visible name.
 * The superclass constructor fetches the record and calls parseData, which reads ___categories as
 * a table key, lists that table and loads one AprentisCategoryDescription per listed record.
 * forEachCategory and getCategoryInfo only read the map filled there.
 */
package ru.dz.aprentis.data.system;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.aprentis.data.AprentisField;
import ru.dz.aprentis.data.AprentisList;
import ru.dz.aprentis.data.AprentisRecord;
import ru.dz.aprentis.data.ref.AprentisApplicationTableReference;
import ru.dz.aprentis.data.ref.AprentisSystemRecordReference;

/**
 * Главный объект.
 * <p>
 * Его поле ___categories содержит список категорий.
 */
public class AprentisApplication extends AprentisSystemObject {

	private static final Logger log = Logger.getLogger(AprentisApplication.class.getName());

	/**
	 * Filled in parseData, which runs inside the superclass constructor; a field initializer here
	 * would run after super() returns and replace the filled map.
	 */
	private Map<String, AprentisCategoryDescription> catInfo;
	private AprentisApplicationTableReference categoriesRef;

	public AprentisApplication(AprentisSystemRecordReference ref) throws IOException {
		super(ref);
	}

	@Override
	protected void parseData(AprentisRecord data) throws IOException {
		catInfo = new HashMap<>();

		AprentisField cats = getField("___categories");

		categoriesRef = new AprentisApplicationTableReference(cats.getValue().toString());

		AprentisList catList = new AprentisList(categoriesRef);

		catList.forEachRecord(r-> {
			try {
				AprentisCategoryDescription cd = new AprentisCategoryDescription(
						new AprentisSystemRecordReference(r.getKey()));
				String vn = cd.getVisibleName();
				// Keys are visible names, so of two categories with the same name only the later
				// one stays.
				catInfo.put(vn, cd);
			} catch (IOException e) {
				// A category that fails to load is logged and skipped, so the map can hold fewer
				// entries than the table lists.
				log.log(Level.SEVERE, "", e);
				System.out.println("can't load cat " + r);
				e.printStackTrace();
			}
		});
	}


	public void forEachCategory(Consumer<AprentisCategoryDescription> c ) {
		catInfo.values().forEach(c);
	}


	/**
	 * 
	 * @param visibleName  of category
	 */
	public AprentisCategoryDescription getCategoryInfo(String visibleName) {
		// Returns null when no loaded category has exactly this visible name.
		return catInfo.get(visibleName);
	}



}
