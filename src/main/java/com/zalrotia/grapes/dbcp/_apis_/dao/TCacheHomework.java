/*
 * Holds one row of eleven fields and can also be passed between Android components as a Parcel.
 * writeToParcel flattens the fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, rebuilds an instance by reading them back in that same order.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "cache_homework".
 */
public class TCacheHomework implements Parcelable {

    /**
     * The only boxed field, so it alone can be null; writeValue and readValue carry that null
     * through a parcel, while the primitive fields default to 0 when unset.
     */
    private Long id;
    private int type;
    private String title;
    private long startTime;
    private long endTime;
    private long finishTime;
    private String content;
    private int status;
    private String result;
    private long lessonId;
    private long taskId;

    public TCacheHomework() {
    }

    /**
     * Arguments follow field order, which the Parcel constructor depends on, since it passes its
     * reads straight in as arguments.
     */
    public TCacheHomework(Long id, int type, String title, long startTime, long endTime, long finishTime, String content, int status, String result, long lessonId, long taskId) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.finishTime = finishTime;
        this.content = content;
        this.status = status;
        this.result = result;
        this.lessonId = lessonId;
        this.taskId = taskId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    /**
     * Java evaluates arguments left to right, so each read lines up with the matching write in
     * writeToParcel; the reads must keep exactly that order and the same types, or every later
     * field picks up the wrong bytes.
     */
    protected TCacheHomework(Parcel in) {
        this((Long) in.readValue(Long.class.getClassLoader()), in.readInt(), in.readString(), in.readLong(),
                in.readLong(), in.readLong(), in.readString(), in.readInt(), in.readString(), in.readLong(),
                in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, which lets a null id survive the round trip;
        // writeLong could not carry null.
        dest.writeValue(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(finishTime);
        dest.writeString(content);
        dest.writeInt(status);
        dest.writeString(result);
        dest.writeLong(lessonId);
        dest.writeLong(taskId);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a parcel; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<TCacheHomework> CREATOR = new Creator<TCacheHomework>() {
        @Override
        public TCacheHomework createFromParcel(Parcel in) {
            return new TCacheHomework(in);
        }

        @Override
        public TCacheHomework[] newArray(int size) {
            return new TCacheHomework[size];
        }
    };
}
