/*
 * Wraps a Course so it can travel through an Android Parcel: write emits fields in a fixed order
 * and read consumes them in exactly that order. An IdentityCollection maps each instance to an
 * integer id, so an object already written is sent as its id alone and read back as the same
 * shared instance. The nested creator starts a fresh collection for each top-level unparcel.
 */
package link.xjtu.course.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Course$$Parcelable implements Parcelable, ParcelWrapper<Course> {

    private Course course;
    public static final CourseParcelableCreator CREATOR = new CourseParcelableCreator();

    public Course$$Parcelable(Course course) {
        this.course = course;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Course$$Parcelable.write(course, parcel, flags, new IdentityCollection());
    }

    public static void write(Course course, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A known instance costs only its id; otherwise put assigns a new id, written first so
        // read can register the object before its fields.
        int identity = identityMap.getKey(course);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(course));
            parcel.writeString(course.courseName);
            // A null list is written as size -1 so read restores null rather than an empty list;
            // for example, two teachers write 2 and then both names.
            if (course.teachers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(course.teachers.size());
                for (String teacher : course.teachers) {
                    parcel.writeString(teacher);
                }
            }

            // The boolean travels as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(course.isEdit ? 1 : 0);
            parcel.writeString(course.weekDay);
            parcel.writeString(course.weekTime);
            parcel.writeString(course.classroom);
            parcel.writeString(course.courseTime);
            // The itemType value, fetched through the helper, is written last to match its
            // position in read.
            parcel.writeInt(MultiItemEntity$$PackageHelper.accessMultiItemEntity$FG$itemType(course));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Course getParcel() {
        return course;
    }

    public static Course read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        Course course;
        if (identityMap.containsKey(id)) {
            // A reserved id whose object is not yet stored signals an instance loop, so reading
            // stops.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            course = (Course) identityMap.get(id);
        } else {
            // The empty Course is registered before its fields are read, so later references to
            // this id resolve to it.
            int reservation = identityMap.reserve();
            course = new Course();
            identityMap.put(reservation, course);

            course.courseName = parcel.readString();

            int size;
            size = parcel.readInt();
            ArrayList<String> teachers = null;
            // Size -1 restores null, and any other size reads that many strings.
            if (size >= 0) {
                teachers = new ArrayList<>(size);
                int index;
                for (index = 0; index < size; ++index) {
                    teachers.add(parcel.readString());
                }
            }

            course.teachers = teachers;
            course.isEdit = parcel.readInt() == 1;

            course.weekDay = parcel.readString();

            course.weekTime = parcel.readString();

            course.classroom = parcel.readString();

            course.courseTime = parcel.readString();

            // This must remain the final read to stay aligned with the order in write.
            MultiItemEntity$$PackageHelper.accessMultiItemEntity$FS$itemType(course, parcel.readInt());

        }
        return course;
    }

    public static final class CourseParcelableCreator implements Creator<Course$$Parcelable> {

        public CourseParcelableCreator() {
        }

        public Course$$Parcelable createFromParcel(Parcel parcel) {
            // Every top-level unparcel gets a new identity collection, so ids are shared only
            // within one parcel.
            return new Course$$Parcelable(Course$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Course$$Parcelable[] newArray(int size) {
            return new Course$$Parcelable[size];
        }
    }
}
