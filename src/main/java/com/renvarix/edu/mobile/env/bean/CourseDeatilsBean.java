/*
 * Holds the course details answer in three nested levels. DataBean carries two texts and the
 * CourseBean; CourseBean carries the course's own fields and its lessons; each ListBean is one
 * lesson with its name, time, study status and two integer values. Every getter returns the field
 * as stored, so strings are null and numbers 0 until set.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /course/coursedetail: the course, its description and its lessons.
 */
public class CourseDeatilsBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * descStr and memo are plain strings kept apart from the course; nothing here formats or
         * joins them.
         */
        private String descStr;
        private String memo;
        /**
         * Null until set; the lessons are reached through getCourse().getList().
         */
        private CourseBean course;

        public String getDescStr() {
            return descStr;
        }

        public void setDescStr(String descStr) {
            this.descStr = descStr;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public static class CourseBean {
            /**
             * The course id as a string; compare it with equals, not ==.
             */
            private String id;
            private String cname;
            private String baseCourseTypeName;
            private String courseTypeName;
            /**
             * An int, so a credit count that was never set reads as 0.
             */
            private int creditnum;
            /**
             * A float, unlike the int creditnum, so it can hold a fraction such as 0.5.
             */
            private float degree;
            /**
             * A raw string; nothing here maps it to a meaning or checks it against a fixed set.
             */
            private String courseStatus;
            private String creditYear;
            private String teachername;
            /**
             * The course's lessons in list order; null until set, so check before iterating.
             */
            private List<ListBean> list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getBaseCourseTypeName() {
                return baseCourseTypeName;
            }

            public void setBaseCourseTypeName(String baseCourseTypeName) {
                this.baseCourseTypeName = baseCourseTypeName;
            }

            public String getCourseTypeName() {
                return courseTypeName;
            }

            public void setCourseTypeName(String courseTypeName) {
                this.courseTypeName = courseTypeName;
            }

            public int getCreditnum() {
                return creditnum;
            }

            public void setCreditnum(int creditnum) {
                this.creditnum = creditnum;
            }

            public float getDegree() {
                return degree;
            }

            public void setDegree(float degree) {
                this.degree = degree;
            }

            public String getCourseStatus() {
                return courseStatus;
            }

            public void setCourseStatus(String courseStatus) {
                this.courseStatus = courseStatus;
            }

            public String getCreditYear() {
                return creditYear;
            }

            public void setCreditYear(String creditYear) {
                this.creditYear = creditYear;
            }

            public String getTeachername() {
                return teachername;
            }

            public void setTeachername(String teachername) {
                this.teachername = teachername;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One lesson of the course. equals is not overridden, so two ListBean objects with the
             * same fields still compare unequal unless they are the same instance.
             */
            public static class ListBean {
                private String id;
                private String courseid;
                private String cwno;
                private String cwname;
                /**
                 * Kept as text, so sorting or adding up lesson times needs parsing first.
                 */
                private String time;
                private String studystatus;
                /**
                 * lessonlocation and lessonprocess are ints that read 0 when never set, which a
                 * caller cannot tell apart from a real 0.
                 */
                private int lessonlocation;
                private int lessonprocess;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCourseid() {
                    return courseid;
                }

                public void setCourseid(String courseid) {
                    this.courseid = courseid;
                }

                public String getCwno() {
                    return cwno;
                }

                public void setCwno(String cwno) {
                    this.cwno = cwno;
                }

                public String getCwname() {
                    return cwname;
                }

                public void setCwname(String cwname) {
                    this.cwname = cwname;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getStudystatus() {
                    return studystatus;
                }

                public void setStudystatus(String studystatus) {
                    this.studystatus = studystatus;
                }

                public int getLessonlocation() {
                    return lessonlocation;
                }

                public void setLessonlocation(int lessonlocation) {
                    this.lessonlocation = lessonlocation;
                }

                public int getLessonprocess() {
                    return lessonprocess;
                }

                public void setLessonprocess(int lessonprocess) {
                    this.lessonprocess = lessonprocess;
                }
            }
        }
    }
}
