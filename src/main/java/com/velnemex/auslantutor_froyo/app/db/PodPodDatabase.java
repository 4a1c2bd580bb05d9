package com.velnemex.auslantutor_froyo.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnemex.auslantutor_froyo.app.model.Identifier;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import ridbc.auslan.tutor.keysigns.R;

/**
 * SQLiteAssetHelper opens the database file named by the string resource, copying it from the
 * app's assets when it is not yet present.
 */
public class PodPodDatabase extends SQLiteAssetHelper {

    private final SQLiteDatabase db;

    PodPodDatabase(Context context) {
        super(context, context.getResources().getString(R.string.sqlite_database_filename), null,
                1);

        // One readable connection is opened up front and shared by every query.
        // AuslanContentProvider closes the helper on shutdown.
        db = getReadableDatabase();
    }

    /**
     * count(map.oid2) ignores the NULLs the left join produces, so a word with no children still
     * appears with child_count 0. Hidden words (ohidden non-zero) are left out.
     */
    Cursor queryForRootWords() {
        String[] args = null;

        // Note: The ID column _id is required for the Cursor adapter to work properly
        String sqlstmt = "select obj.oid _id, obj.oid, obj.oname, count(map.oid2) child_count" +
                " from pod_objects obj" +
                " left join (select oid1,oid2 from pod_obj_obj_map where ischild=1) map on obj.oid = map.oid1" +
                " where obj.ohidden=0" +
                " group by obj.oid, obj.oname" +
                " order by oname" +
                " asc";

        return db.rawQuery(sqlstmt, args);
    }
    /**
     * Returns only direct children (ischild=1), not descendants further down.
     */
    Cursor queryForChildWords(Identifier parentWordId) {
        String[] args = {parentWordId.asString()};

        // Note: The ID column _id is required for the Cursor adapter to work properly
        String sqlstmt = "select obj.oid _id, obj.oid, obj.oname" +
                " from pod_objects obj" +
                " join pod_obj_obj_map map on obj.oid = map.oid2" +
                " where map.oid1 = ?" +
                " and map.ischild = 1" +
                " order by oname" +
                " asc";

        return db.rawQuery(sqlstmt, args);
    }

    Cursor queryForWordResources(Identifier wordId) {
        String[] args = {wordId.asString()};

        // Note: The ID column _id is required for the Cursor adapter to work properly
        String sqlstmt = "select res.rid _id, res.rid, res.rname, res.rpath, res.rtype" +
                " from pod_resources res" +
                " join pod_obj_res_map map on res.rid = map.rid" +
                " where map.oid = ?" +
                " order by rname" +
                " asc";

        return db.rawQuery(sqlstmt, args);
    }

    Cursor queryForWordCategories() {
        String[] args = null;

        // Note: The ID column _id is required for the Cursor adapter to work properly
        String sqlstmt = "select cat.cid _id, cat.cid, cat.cname" +
                " from pod_categories cat" +
                " where cat.chidden = 0" +
                " order by cat.cname" +
                " asc";

        return db.rawQuery(sqlstmt, args);
    }

	/**
	 * The inner join keeps only words mapped to this category with reftype 1. The left join counts
	 * children the same way as queryForRootWords.
	 */
	Cursor queryForWordsInCategory(Identifier categoryId) {
        String[] args = {categoryId.asString()};

        // Note: The ID column _id is required for the Cursor adapter to work properly
        String sqlstmt = "select obj.oid _id, obj.oid, obj.oname, count(children.oid2) child_count" +
                " from pod_objects obj" +
                " join pod_cat_all_map cat on obj.oid = cat.refid" +
                " left join (select oid1,oid2 from pod_obj_obj_map where ischild=1) children on obj.oid = children.oid1" +
                " where cat.reftype = 1" +
                " and cat.cid = ?" +
                " group by obj.oid, obj.oname" +
                " order by obj.oname" +
                " asc";

        return db.rawQuery(sqlstmt, args);
    }

    /**
     * Matches the text anywhere in the name, ignoring case: "cat" becomes "%cat%" and also matches
     * "Concatenate". A '%' or '_' in the text also acts as a wildcard, and null becomes "%null%".
     */
    Cursor queryForMatchingWords(String searchText) {
        String likeExpr = '%' + searchText + '%';
        String[] args = {likeExpr};

        // Note: The ID column _id is required for the Cursor adapter to work properly
        String sqlstmt = "select obj.oid _id, obj.oid, obj.oname, count(children.oid2) child_count" +
                " from pod_objects obj" +
                " left join (select oid1,oid2 from pod_obj_obj_map where ischild=1) children on obj.oid = children.oid1" +
                " where obj.oname like ? collate nocase" +
                " group by obj.oid, obj.oname" +
                " order by obj.oname" +
                " asc";

        return db.rawQuery(sqlstmt, args);
    }

    /**
     * Aliases match the search suggestion column names. Unlike queryForMatchingWords there is no
     * child count and no grouping.
     */
    Cursor queryForSearchSuggestions(String searchText) {
        String likeExpr = '%' + searchText + '%';
        String[] args = {likeExpr};

        // Note: The ID column _id is required for the Cursor adapter to work properly
        String sqlstmt = "select obj.oid _id, obj.oname suggest_text_1, obj.oid suggest_intent_data, obj.oname suggest_intent_extra_data" +
                " from pod_objects obj" +
                " where obj.oname like ? collate nocase" +
                " order by obj.oname";

        return db.rawQuery(sqlstmt, args);
    }

    Cursor queryForAlphabetResources() {
        return queryForResourcesByWordName("_Letters");
    }

    Cursor queryForNumbersResources() {
        return queryForResourcesByWordName("_Numbers");
    }

    /**
     * Returns resources owned (isowned=1) by the one word with exactly this name, ordered by path.
     * For example, "_Letters" gives the alphabet resources.
     */
    private Cursor queryForResourcesByWordName(String wordName) {
        String[] args = {wordName};

        // Note: The ID column _id is required for the Cursor adapter to work properly
        String sqlstmt = "select res.rid _id, res.rid, res.rname, res.rpath, res.rtype " +
                "from pod_resources res " +
                "join pod_obj_res_map map on res.rid = map.rid " +
                "join pod_objects obj on map.oid = obj.oid " +
                "where map.isowned = 1 " +
                "and obj.oname = ? " +
                "order by rpath asc";

        return db.rawQuery(sqlstmt, args);
    }

}
