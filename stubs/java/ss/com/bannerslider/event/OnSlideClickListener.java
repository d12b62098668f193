// Stand-in for the banner slider library ss.com.bannerslider (not served here).
package ss.com.bannerslider.event;

public interface OnSlideClickListener {
    void onSlideClick(int position);
}
