package jp.co.beltavex.greenmemo;

public final class R {
    public static final class array {
        public static final int back_nine_hole_array=0x7f050003;
        public static final int front_nine_hole_array=0x7f050002;
        public static final int hole_array=0x7f050001;
        public static final int spinner_green_shape_array=0x7f050000;
    }
    public static final class attr {
        /**  Drawable to display if the button is released 
         */
        public static final int normal_src=0x7f010002;
        /**  Text color used if the button is released 
         */
        public static final int normal_textColor=0x7f010003;
        /**  Drawable to display if the button is pressed 
         */
        public static final int pressed_src=0x7f010000;
        /**  Text color used if the button is pressed 
         */
        public static final int pressed_textColor=0x7f010001;
    }
    public static final class drawable {
        public static final int button_del_normal=0x7f020000;
        public static final int button_del_pressed=0x7f020001;
        public static final int button_incl_normal=0x7f020002;
        public static final int button_incl_pressed=0x7f020003;
        public static final int button_normal=0x7f020004;
        public static final int button_pressed=0x7f020005;
        public static final int button_turf_normal=0x7f020006;
        public static final int button_turf_pressed=0x7f020007;
        public static final int circle=0x7f020008;
        public static final int h_ellipse=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int no_data=0x7f02000b;
        public static final int top=0x7f02000c;
        public static final int top_clicked=0x7f02000d;
        public static final int v_ellipse=0x7f02000e;
    }
    public static final class id {
        public static final int back_nine_hole_list=0x7f060017;
        public static final int button_add_course=0x7f060000;
        public static final int button_del_course=0x7f060001;
        public static final int button_delete_line=0x7f06000b;
        public static final int button_go_to_select_hole=0x7f060013;
        public static final int button_inclination_line=0x7f060009;
        public static final int button_save_and_next=0x7f06000e;
        public static final int button_save_and_prev=0x7f06000d;
        public static final int button_turf_line=0x7f06000a;
        public static final int course_list=0x7f060002;
        public static final int front_nine_hole_list=0x7f060016;
        public static final int hole_data_text=0x7f06000f;
        public static final int hole_list=0x7f060015;
        public static final int image_green_shape=0x7f060007;
        public static final int image_line=0x7f060008;
        public static final int label_course_name01=0x7f060014;
        public static final int label_course_name02=0x7f060003;
        public static final int label_hole_name=0x7f060005;
        public static final int label_hole_number=0x7f060004;
        public static final int radio_front_nine_as_in=0x7f060012;
        public static final int radio_front_nine_as_out=0x7f060011;
        public static final int spinner_green_shape=0x7f060006;
        public static final int text_course_name=0x7f060010;
        public static final int text_green_memo=0x7f06000c;
        public static final int top_view=0x7f060018;
    }
    public static final class layout {
        public static final int course_list=0x7f030000;
        public static final int edit_green_info=0x7f030001;
        public static final int hole_data=0x7f030002;
        public static final int input_course_info=0x7f030003;
        public static final int select_hole=0x7f030004;
        public static final int select_hole_with_tab=0x7f030005;
        public static final int top=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int button_add_course=0x7f040004;
        public static final int button_cancel_delete_course=0x7f04000e;
        public static final int button_del_course=0x7f040005;
        public static final int button_delete_line=0x7f04000a;
        public static final int button_dialog_ok=0x7f04000d;
        public static final int button_go_to_edit_line=0x7f040007;
        public static final int button_go_to_select_hole=0x7f040006;
        public static final int button_inclination_line=0x7f040008;
        public static final int button_save_and_next_hole=0x7f04000c;
        public static final int button_save_and_prev_hole=0x7f04000b;
        public static final int button_turf_line=0x7f040009;
        public static final int dialog_title_delete_course=0x7f040017;
        public static final int dialog_title_final_hole=0x7f040016;
        public static final int dialog_title_first_hole=0x7f040015;
        public static final int dialog_title_input_course_name=0x7f040014;
        public static final int hello=0x7f040000;
        public static final int label_hole_memo=0x7f040010;
        public static final int label_input_course=0x7f04000f;
        public static final int menu_back_one=0x7f040003;
        public static final int menu_select_course=0x7f040002;
        public static final int radio_front_nine_as_in=0x7f040013;
        public static final int radio_front_nine_as_out=0x7f040012;
        public static final int spinner_green_shape_prompt=0x7f040011;
    }
    public static final class styleable {
        public static final int Button_normal_src=2;
        public static final int Button_normal_textColor=3;
        public static final int Button_pressed_src=0;
        public static final int Button_pressed_textColor=1;
        /** Attributes that can be used with a Button.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #Button_normal_src jp.co.beltavex.greenmemo:normal_src}</code></td><td> Drawable to display if the button is released </td></tr>
           <tr><td><code>{@link #Button_normal_textColor jp.co.beltavex.greenmemo:normal_textColor}</code></td><td> Text color used if the button is released </td></tr>
           <tr><td><code>{@link #Button_pressed_src jp.co.beltavex.greenmemo:pressed_src}</code></td><td> Drawable to display if the button is pressed </td></tr>
           <tr><td><code>{@link #Button_pressed_textColor jp.co.beltavex.greenmemo:pressed_textColor}</code></td><td> Text color used if the button is pressed </td></tr>
           </table>
           @see #Button_normal_src
           @see #Button_normal_textColor
           @see #Button_pressed_src
           @see #Button_pressed_textColor
         */
        public static final int[] Button = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
    }
}
