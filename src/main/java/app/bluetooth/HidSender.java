package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import state.StateCheck;

/**
 * Static, process-wide HID state. Callers only build reports and offer them to reportQueue;
 * nothing here sends them, and the queue is the hand-off.
 */
public abstract class HidSender {
/************************************************************************************************************
 * ********************************* 蓝牙HID设备属性 ************************************************************** 
 * **********************************************************************************************************
 */   
    public static BluetoothHidDevice hidDevice;
    public static BluetoothDevice bondedDevice;
/************************************************************************************************************
 * ********************************* 蓝牙队列管理 *************************************************************** 
 * **********************************************************************************************************
 */      
    public static final ConcurrentLinkedQueue<HidReport> reportQueue = new ConcurrentLinkedQueue<>();//线程安全的LinkedList队列
    /**
     * Keyboard state for report 2: one byte of modifier bits from Left Control to Right GUI, plus
     * one key code. Only a single ordinary key can be down at a time.
     */
    public static byte modifiers = 0;
    public static byte keys = 0;
    /**
     * The one mouse report (ID 1): data[0] holds the button bits, then X, Y and wheel as signed
     * bytes. Every mouse method edits this array in place.
     */
    public static final HidReport mouseReport = new HidReport((byte)1, new byte[]{0, 0, 0, 0});
    public static final long intervalMs = 5;
    
    // HID报告描述符：报告1为鼠标，报告2为键盘
    public static final byte[] reportDescriptor = new byte[] {
            /** Mouse **/
            0x05, 0x01, 		// USAGE_PAGE (Generic Desktop)
            0x09, 0x02, 		// USAGE (Mouse)
            (byte) 0xa1, 0x01, 	// COLLECTION (Application)
            0x09, 0x01, 		//   USAGE (Pointer)
            (byte) 0xa1, 0x00, 	//   COLLECTION (Physical)
            (byte) 0x85, 0x01, 	//    REPORT_ID (1)

            // 3 bits of buttons
            0x05, 0x09, 		//    USAGE_PAGE (Button)
            0x19, 0x01,		    //    USAGE_MINIMUM (Button 1)
            0x29, 0x03,		    //    USAGE_MAXIMUM (Button 3)
            0x15, 0x00, 		//    LOGICAL_MINIMUM (0)
            0x25, 0x01, 		//    LOGICAL_MAXIMUM (1)
            (byte) 0x95, 0x03, 	//    REPORT_COUNT (3)
            0x75, 0x01, 		//    REPORT_SIZE (1)
            (byte) 0x81, 0x02, 	//    INPUT (Data,Var,Abs)

            // Padding 5 bits
            (byte) 0x95, 0x01, 	//    REPORT_COUNT (1)
            0x75, 0x05,		    //    REPORT_SIZE (5)
            (byte) 0x81, 0x03, 	//    INPUT (Cnst,Var,Abs)
            //以上两块共一个byte

            // X, Y, wheel
            0x05, 0x01,		    //    USAGE_PAGE (Generic Desktop)
            0x09, 0x30,	        //    USAGE (X)
            0x09, 0x31, 		//    USAGE (Y)
            0x09, 0x38, 		//    USAGE (Wheel)
            0x15, (byte)0x81,   //    LOGICAL_MINIMUM (-127)
            0x25, 0x7f, 		//    LOGICAL_MAXIMUM (127)
            0x75, 0x08,		    //    REPORT_SIZE (8)
            (byte) 0x95, 0x03,  //    REPORT_COUNT (3)
            (byte) 0x81, 0x06,  //    INPUT (Data,Var,Rel)
            (byte) 0xc0,		//   END_COLLECTION
            (byte) 0xc0,		// END_COLLECTION

            /** Keyboard **/
            0x05, 0x01, 		// USAGE_PAGE (Generic Desktop)
            0x09, 0x06, 		// USAGE (Keyboard)
            (byte) 0xa1, 0x01, 	// COLLECTION (Application)
            (byte) 0x85, 0x02, 	//    REPORT_ID (2)

            // 8 bits of modifiers
            0x05, 0x07, 		//    USAGE_PAGE (Keyboard)
            0x19, (byte)0xe0,   //    USAGE_MINIMUM (Keyboard Left Control)
            0x29, (byte)0xe7,   //    USAGE_MAXIMUM (Keyboard Right GUI)
            0x15, 0x00, 		//    LOGICAL_MINIMUM (0)
            0x25, 0x01, 		//    LOGICAL_MAXIMUM (1)
            0x75, 0x01, 		//    REPORT_SIZE (1)
            (byte) 0x95, 0x08,  //    REPORT_COUNT (8)
            (byte) 0x81, 0x02,  //    INPUT (Data,Var,Abs)8·1bit：一个byte的控制键

            // 1 key byte
            (byte) 0x95, 0x01, 	//    REPORT_COUNT (1)
            0x75, 0x08, 		//    REPORT_SIZE (8)
            0x15, 0x00, 		//    LOGICAL_MINIMUM (0)
            0x25, 0x65, 		//    LOGICAL_MAXIMUM (101)
            0x19, 0x00, 		//    USAGE_MINIMUM (Reserved (no event indicated))
            0x29, 0x65, 		//    USAGE_MAXIMUM (Keyboard Application)
            (byte) 0x81, 0x00, 	//    INPUT (Data,Ary,Abs)

            // LED report
            0x05, 0x08, 	    //    USAGE_PAGE (LEDS)
            (byte) 0x95, 0x05, 	//    REPORT_COUNT (5)
            0x75, 0x01, 		//    REPORT_SIZE (1)
            0x19, 0x01, 		//    USAGE_MINIMUM (Num Lock)
            0x29, 0x05, 		//    USAGE_MAXIMUM (Kana)
            (byte) 0x91, 0x02, 	//    OUTPUT (Data,Var,Abs),输出，5·1bit的指示灯状态

            // Padding
            (byte) 0x95, 0x01, 	//    REPORT_COUNT (1)
            0x75, 0x03, 		//    REPORT_SIZE (3)
            (byte) 0x91, 0x03,  //    OUTPUT (Cnst,Var,Abs)
            (byte) 0xc0 		// END_COLLECTION
    };


/************************************************************************************************************
 * *************************************发送键盘和鼠标组合数据和键盘键位数据********************************************************
 * ***********************************************************************************************************
 */
	// 键盘组合数据
	public static void pressKey(String key){		
		// A null or empty key does nothing. An "M" prefix marks a modifier given as its bit value
		// in decimal, e.g. "M2" sets 0x02; anything else is a decimal key code. Non-numeric text
		// makes parseInt throw NumberFormatException.
		if (!TextUtils.isEmpty(key)) {
			byte b;
			if(key.startsWith("M")) { //modifier 组合键
				key = key.replace("M", "");
				synchronized(HidSender.class) {
                    // The cast keeps the low 8 bits, so "M128" becomes (byte)-128 and still sets
                    // the top bit.
                    b = (byte) Integer.parseInt(key);//按键值
                    modifiers |= b;
                    // Each report gets a fresh array, so a queued report keeps this moment's
                    // values even after modifiers or keys change.
                    sendKeyboardReport(new byte[]{modifiers, keys});
				}
			} else {
				b = (byte) Integer.parseInt(key);//按键值
				synchronized(HidSender.class) {
					// This replaces any key already held, so pressing a second key drops the first
					// from the report.
					keys= b;
					sendKeyboardReport(new byte[] {modifiers,keys});
				}
			}
		}
	}
	//根据输入发送键盘按键信息
	public static void releaseKey(String key){		
		if (!TextUtils.isEmpty(key)) {
			byte b;
			if(key.startsWith("M")) {
				key = key.replace("M", "");
				synchronized(HidSender.class) {
                    b = (byte) Integer.parseInt(key);//按下按键值
                    // The complement mask clears just this bit: "M2" gives ~0x02 = 0xFD.
                    b = (byte) ~b;
                    modifiers &= b;
                    sendKeyboardReport(new byte[]{modifiers, keys});
				}
			} else {
				// Any non-modifier release clears the key byte, whichever key was named; the
				// string is not parsed here.
				synchronized(HidSender.class) {
					// 释放普通按键
					keys = 0;
					sendKeyboardReport(new byte[] {modifiers, 0});
					}
				}
			}
		}

	/**
	 * 发送键盘信息 reportId = (byte) 2
	 * @param reportData 要发送的数据
	 */
	public static void sendKeyboardReport(byte[] reportData) {
		// ID 2 selects the keyboard collection, so reportData must be the modifiers byte followed
		// by the key code.
		HidReport	hidReport = new HidReport((byte) 2, reportData);
		reportQueue.offer(hidReport);
	}

/* *******************************************************************************************
*************************** Send Mouse Report Info******************************************
******************************************************************************************/

	//点击左键
	public static void pressLeftButton() {
		// This is mouseReport's own array, not a copy, so the left-button bit stays set in later
		// mouse reports until it is cleared.
		byte[] data = mouseReport.data;
		data[0] |= 0x01;
		sendMouseReport(data);
	}
	
	//释放左键
	public static void releaseLeftButton() {
		byte[] data = mouseReport.data;
		// The compound assignment narrows the int mask back to byte; only bit 0 is cleared.
		data[0] &= ~0x01;
		sendMouseReport(data);
	}

	//根据偏移值量发送鼠标动作
	public static void sendMouseMove(int x, int y, int v, boolean leftButton, boolean rightButton, boolean centralButton) {
        // The whole move, button changes included, is dropped whenever
        // StateCheck.matches(HidReport.sequence, 2) is true.
        if(StateCheck.matches(HidReport.sequence, 2))return;
		// Values are clamped to -127..127, the descriptor's logical range. Without the clamp the
		// byte cast wraps, e.g. 200 would become -56.
		if (x > 127) x = 127;
		if (x < -127) x = -127;
		if (y > 127) y = 127;
		if (y < -127) y = -127;
		if (v > 127) v = 127;
		if (v < -127) v = -127;

		// Bits 0, 1 and 2 are buttons 1 to 3 of the descriptor. Each is set or cleared on every
		// call, so these flags replace any earlier press or release.
		if (leftButton) {
			mouseReport.data[0] |= 0x01;
		} else {
			mouseReport.data[0] &= ~0x01;
		}
		
		if (rightButton) {
			mouseReport.data[0] |= 0x02;
		} else {
			mouseReport.data[0] &= ~0x02;
		}
		
		if (centralButton) {
			mouseReport.data[0] |= 0x04;
		} else {
			mouseReport.data[0] &= ~0x04;
		}
		mouseReport.data[1]=(byte) x;
		mouseReport.data[2]=(byte) y;
		mouseReport.data[3]=(byte) v;
		// The deltas are cleared, so a move is sent once and the button reports that share the
		// array move nothing.
		sendMouseReport(mouseReport.data);
		mouseReport.data[1] = mouseReport.data[2] = mouseReport.data[3] = 0;
	}

	// 发送鼠标HID报告， reportId = (byte) 1
	public static void sendMouseReport(byte[] reportData) {
		// ID 1 selects the mouse collection; reportData must hold four bytes: buttons, X, Y,
		// wheel. A copy is queued, so the report keeps this moment's values when the shared
		// mouseReport changes before it is sent.
		HidReport hidReport = new HidReport((byte) 1, reportData.clone());
		reportQueue.offer(hidReport);
	}

}
