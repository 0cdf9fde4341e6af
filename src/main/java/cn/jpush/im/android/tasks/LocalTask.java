/*
 * Persists queued tasks as rows of a local SQLite table, each holding an id, a task type and a
 * parameter string, and maps those rows to and from LocalTask objects. Every static operation
 * opens the shared database through DatabaseManager, runs a single query, update, delete or
 * insert, and then calls closeDatabase, so each open is matched by one close. Rows are addressed
 * by their task type: isExist checks for one, update rewrites the params of every matching row,
 * and queryAll reads all rows back with a fixed ordering. cursorToLocalTask rebuilds objects from
 * the id, type and params columns that insert and the table hold.
 */
package cn.jpush.im.android.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.Constants;
import cn.jpush.im.android.common.TaskType;
import cn.jpush.im.android.common.TaskItem;
import cn.jpush.im.android.helpers.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class LocalTask {
    private int id;
    private TaskType taskType;
    private String params;

    private static final String TASK_TYPE;
    private static final String PARAMS;
    private static final String ID;
    private static final String[] strings;

    // XOR-decodes the column names first, then the string table
    static {
        String[] decoded = new String[4];
        String taskTypeColumn = null;
        String paramsColumn = null;
        String idColumn = null;
        String encoded = "";
        int state = 3;
        int index = 0;
        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            do {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 75;
                        break;
                    case 1:
                        key = 63;
                        break;
                    case 2:
                        key = 20;
                        break;
                    case 3:
                        key = 12;
                        break;
                    default:
                        key = 7;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (pos < length);

            String value = new String(chars).intern();
            switch (state) {
                case 3:
                    taskTypeColumn = value;
                    encoded = "";
                    state = 4;
                    break;
                case 4:
                    paramsColumn = value;
                    encoded = "";
                    state = 5;
                    break;
                case 5:
                    idColumn = value;
                    encoded = "";
                    state = -1;
                    break;
                case 2:
                    decoded[index] = value;
                    break decoding;
                default:
                    decoded[index] = value;
                    index++;
                    encoded = "";
                    state++;
                    break;
            }
        }
        TASK_TYPE = taskTypeColumn;
        PARAMS = paramsColumn;
        ID = idColumn;
        strings = decoded;
    }

    /**
     * strings[0] names the table, strings[1] is a selection whose single argument is the type's
     * name, and strings[2] is the ordering. The result is true when at least one row matches; the
     * cursor is closed in both branches before the database is released.
     */
    public static boolean isExist(TaskType taskType) {
        String type = taskType.toString();
        Cursor cursor = null;
        DatabaseManager manager = DatabaseManager.getInstance(Constants.appContext);
        SQLiteDatabase db = manager.openDatabase();
        cursor = db.query(strings[0],
                null,
                strings[1],
                new String[]{type},
                null,
                null,
                strings[2]);
        boolean exists = false;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                exists = true;
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        DatabaseManager.getInstance(Constants.appContext).closeDatabase();
        return exists;
    }

    /**
     * Returns an empty list, never null, when the table has no rows. The finally block closes the
     * cursor even if mapping a row throws.
     */
    public static List<LocalTask> queryAll() {
        Cursor cursor = DatabaseManager.getInstance(Constants.appContext).openDatabase()
                .query(strings[0], null, null, null, null, null, strings[2]);
        List<LocalTask> tasks = new ArrayList<LocalTask>();
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    tasks.add(cursorToLocalTask(cursor));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        DatabaseManager.getInstance(Constants.appContext).closeDatabase();
        return tasks;
    }

    /**
     * Only the params column is written, on every row whose type matches, so two rows of the same
     * type would both receive the new params. Returns true when at least one row changed.
     */
    public static boolean update(LocalTask task) {
        String type = task.getTaskType().toString();
        SQLiteDatabase db = DatabaseManager.getInstance(Constants.appContext).openDatabase();
        ContentValues values = new ContentValues();
        values.put(PARAMS, task.getParams());
        int updated = db.update(strings[0], values, strings[1], new String[]{type});
        DatabaseManager.getInstance(Constants.appContext).closeDatabase();
        return updated > 0;
    }

    /**
     * Runs the fixed statement strings[3]; an SQLException is printed and reported as false, and
     * the finally block releases the database on both the success and failure paths.
     */
    public static boolean deleteFirst() {
        SQLiteDatabase db = DatabaseManager.getInstance(Constants.appContext).openDatabase();
        try {
            db.execSQL(strings[3]);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            DatabaseManager.getInstance(Constants.appContext).closeDatabase();
        }
        return true;
    }

    /**
     * The id is not written, so the stored id comes from the table itself. SQLiteDatabase.insert
     * returns the new row id, or -1 when the insert fails.
     */
    public static long insert(LocalTask task) {
        SQLiteDatabase db = DatabaseManager.getInstance(Constants.appContext).openDatabase();
        ContentValues values = new ContentValues();
        values.put(TASK_TYPE, task.getTaskType().toString());
        values.put(PARAMS, task.getParams());
        long rowId = db.insert(strings[0], null, values);
        DatabaseManager.getInstance(Constants.appContext).closeDatabase();
        return rowId;
    }

    /**
     * Returns null for a null cursor. TaskType.valueOf throws IllegalArgumentException if the
     * stored type name matches no constant, which would abort queryAll for the whole batch.
     */
    private static LocalTask cursorToLocalTask(Cursor cursor) {
        LocalTask task;
        if (cursor == null) {
            task = null;
        } else {
            task = new LocalTask();
            task.setId(cursor.getInt(cursor.getColumnIndex(ID)));
            task.setTaskType(TaskType.valueOf(cursor.getString(cursor.getColumnIndex(TASK_TYPE))));
            task.setParams(cursor.getString(cursor.getColumnIndex(PARAMS)));
        }
        return task;
    }

    public static List<TaskItem> LocalTaskToTaskItem(List<LocalTask> tasks) {
        List<TaskItem> taskList = new ArrayList<TaskItem>();
        for (LocalTask task : tasks) {
            TaskType type = task.getTaskType();
            String params = task.getParams();
            TaskItem taskItem = new TaskItem();
            switch (type) {
                default:
                    break;
            }
        }
        return taskList;
    }

    public int getId() {
        return id;
    }

    public String getParams() {
        return params;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setTaskType(TaskType taskType) {
        this.taskType = taskType;
    }
}
