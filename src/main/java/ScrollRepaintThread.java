class ScrollRepaintThread extends Thread {

    private final VideoPlayer player;

    private ScrollRepaintThread(VideoPlayer player) {
        this.player = player;
    }

    public void run() {
        boolean spaceHex = HotClip.flowFlag;

        try {
            player.repaint();
            int x = 0, y = 0, width = player.getWidth(),
                    height = VideoPlayer.getTickerFont(player).getHeight() + 3;
            VideoPlayer.setTickerRunning(player, true);
            while (VideoPlayer.isTickerRunning(player)) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                }
                if (spaceHex) break;
                if (VideoPlayer.getState(player) == 2) {
                    player.repaint(x, y, width, height);
                    VideoPlayer.setTickerX(player, VideoPlayer.getTickerX(player) - 3);
                    if (VideoPlayer.getTickerX(player) + VideoPlayer.getTickerWidth(player) < 0) {
                        VideoPlayer.setTickerX(player, player.getWidth());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* synthetic */ ScrollRepaintThread(VideoPlayer videoPlayer, AccessMarker accessMarker) {
        this(videoPlayer);
    }
}
